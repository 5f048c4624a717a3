package com.alibaba.dynamic.action.adapter;

import com.alibaba.dynamic.data.StorageResult;

/**
 * Key-value storage offering a synchronous and an asynchronous form of each operation.
 * Asynchronous results arrive through OnResultReceivedListener.
 */
public interface  StorageAdapter {

	interface OnResultReceivedListener {
		/**
		 * Callback for the async methods. success tells whether the operation worked, and result
		 * carries any returned data.
		 */
		void onReceived(boolean success, StorageResult result);
	}

	/**
	 * 存储一个key-value型结果
	 * 
	 * @param key
	 *            key
	 * @param value
	 *            value
	 */
	boolean setItem(String key, String value);

	/**
	 * 提取一个key-value型结果
	 * 
	 * @param key
	 *            key
	 * @return 对应的值
	 */
	String getItem(String key);

	/**
	 * 异步提取一个key-value型结果
	 * 
	 * @param key
	 *            key
	 * @param listener
	 *            回调
	 */
	void getItemAsync(String key, OnResultReceivedListener listener);
	/**
	 * 异步存储一个key-value型结果
	 * 
	 * @param key
	 *            key
	 * @param vlaue
	 *            value
	 * @param listener
	 *            回调
	 */
	void setItemAsync(String key, String vlaue,OnResultReceivedListener listener);

	/**
	 * 移除一个key-value型结果
	 * 
	 * @param key
	 *            key
	 * @return true表示移除成功
	 */
	boolean removeItem(String key);

	/**
	 * 异步移除一个key-value型结果
	 * 
	 * @param key
	 *            key
	 * @param listener
	 *            回调
	 */
	void removeItemAsync(String key, OnResultReceivedListener listener);

	/**
	 * 移除所有的key-value型结果
	 */
	void removeAll(OnResultReceivedListener listener);

	/**
	 * 获取该key是否存在，但不返回该key的值。
	 * 
	 * @param key
	 *            key
	 */
	boolean contains(String key);

}
