/*
 * Turns message codes into reflective calls on a callback object. At construction it reads the
 * InjectMethodMessage annotations on the object's class and builds, for each code, an ordered map
 * from an encoded key (method name, needs-result flag, field names joined by underscores) to a
 * sequence number. dispatch later decodes each key in that order and invokes the method with field
 * values and the message object as the flag requires. The object is held weakly, so nothing is
 * invoked once it has been collected.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.ReflectHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MethodDispatcher<T> {
    private WeakReference<T> reference;

    /**
     * <what, <method_needReturnObj_fields, sequence:执行顺序>>，按sequence排序
     */
    private Map<String, LinkedHashMap<String, Integer>> methodOrders;

    public MethodDispatcher(T callbackContainer) {
        reference = new WeakReference<T>(callbackContainer);
        scanAnnotatedMethods();
    }

    /**
     * Runs once, from the constructor; if the class has no annotations, methodOrders stays null
     * and getParams returns null for every code. Example: handleFieldStep with fields needField,
     * needReturnObj "true" and handlerWhat 4 is stored as key handleFieldStep_true_needField under
     * code "4".
     */
    private void scanAnnotatedMethods() {
        T module = reference.get();
        if (module != null) {
            Map<String, InjectMethodMessage> annotations = ReflectHelper.getInstance().getMethodAnnotations(module.getClass(), InjectMethodMessage.class);
            if (!AppUtils.getInstance().isEmpty(annotations)) {
                methodOrders = new HashMap<String, LinkedHashMap<String, Integer>>();
                for (Map.Entry<String, InjectMethodMessage> entry : annotations.entrySet()) {
                    String method = entry.getKey();
                    InjectMethodMessage injectMsg = entry.getValue();
                    InjectOrderMessage[] orderMessageArr = injectMsg.invokeMethodMessage();
                    String[] fields = injectMsg.fields();// 注入方法需要使用到的变量
                    // Only the exact string "true" enables passing the message object; any other
                    // value counts as false.
                    Boolean needReturn = "true".equals(injectMsg.needReturnObj());
                    for (InjectOrderMessage msg : orderMessageArr) {
                        register(String.valueOf(msg.handlerWhat()), method, needReturn, fields, msg.sequence());
                    }
                }
                sortOrders();
            }
        }
    }

    /**
     * Key format is method_flag_field1_field2 with the flag written as true or false; dispatch
     * splits on underscores, so method and field names must not contain one.
     */
    private String buildKey(String method, boolean needReturn, String[] fields) {
        method += "_" + needReturn;
        if (!AppUtils.getInstance().isEmpty(fields)) {
            for (String field : fields) method += "_" + field;
        }
        return method;
    }

    /**
     * A method listed twice for the same code with the same flag and fields yields the same key,
     * so the later sequence replaces the earlier one.
     */
    private void register(String msgStr, String method, boolean needReturn, String[] fields, int sequence) {
        LinkedHashMap<String, Integer> msgStrMethodOrders;
        if (methodOrders.containsKey(msgStr)) {
            msgStrMethodOrders = methodOrders.get(msgStr);
        } else {
            msgStrMethodOrders = new LinkedHashMap<String, Integer>();
        }
        msgStrMethodOrders.put(buildKey(method, needReturn, fields), sequence);
        methodOrders.put(msgStr, msgStrMethodOrders);
    }

    /**
     * LinkedHashMap keeps insertion order, so copying the entries out, sorting them with
     * SequenceComparator, clearing and reinserting leaves each code's map iterating in sorted
     * order, which is the order dispatch calls the methods in.
     */
    private void sortOrders() {
        SequenceComparator sequenceComparator = new SequenceComparator();
        for (Map.Entry<String, LinkedHashMap<String, Integer>> entry : methodOrders.entrySet()) {
            LinkedHashMap<String, Integer> methodOrderMap = entry.getValue();
            List<Map.Entry<String, Integer>> methodOrderList = new ArrayList<Map.Entry<String, Integer>>(methodOrderMap.entrySet());
            Collections.sort(methodOrderList, sequenceComparator);
            methodOrderMap.clear();
            for (Map.Entry<String, Integer> methodOrder : methodOrderList) {
                methodOrderMap.put(methodOrder.getKey(), methodOrder.getValue());
            }
            methodOrders.put(entry.getKey(), methodOrderMap);
        }
    }

    /**
     * Returns null when nothing is registered for the code.
     */
    private LinkedHashMap<String, Integer> getParams(int what) {
        LinkedHashMap<String, Integer> params = null;
        if (!AppUtils.getInstance().isEmpty(methodOrders)) {
            String whatStr = String.valueOf(what);
            if (methodOrders.containsKey(whatStr)) {
                params = methodOrders.get(whatStr);
            }
        }
        return params;
    }

    public void dispatch(int what, Object result) {
        T callbackContainer = reference.get();
        if (callbackContainer != null) {
            LinkedHashMap<String, Integer> whatParams = getParams(what);
            if (!AppUtils.getInstance().isEmpty(whatParams)) {
                for (Map.Entry<String, Integer> paramsWithOrder : whatParams.entrySet()) {
                    String strParams = paramsWithOrder.getKey();
                    List<String> lstParams = Arrays.asList(strParams.split("_"));
                    List<String> carryParams = new ArrayList<String>();
                    carryParams.addAll(lstParams);
                    // Index 1 is removed before index 0 so the flag is taken while the method name
                    // still sits at position 0; after both removals only field names remain, e.g.
                    // handleFieldStep_true_needField leaves [needField].
                    String needReturn = carryParams.remove(1);// 是否需要返回值
                    String methodName = carryParams.remove(0);
                    // 若需要返回值
                    if ("true".equals(needReturn)) {
                        List<Object> methodFields = new ArrayList<Object>();
                        // 首先将反射得到的字段数组添加进来, 然后添加返回值
                        methodFields.addAll(ReflectHelper.getInstance().getFieldValues(callbackContainer, carryParams));
                        methodFields.add(result);// 将返回值加入到字段列表中，最后一个参数是返回值
                        Object[] methodParams = methodFields.toArray();// 方法参数
                        ReflectHelper.getInstance().invokeMethod(callbackContainer, methodName, methodParams);
                    } else if (!AppUtils.getInstance().isEmpty(carryParams)) {
                        // 有字段，但不需要返回值
                        ReflectHelper.getInstance().invokeMethodWithFields(callbackContainer, methodName, carryParams.toArray(new String[0]));
                    } else {// 既无字段，不需要返回值, 直接输入方法
                        ReflectHelper.getInstance().invokeMethod(callbackContainer, methodName);
                    }
                }
            }
        }
    }
}
