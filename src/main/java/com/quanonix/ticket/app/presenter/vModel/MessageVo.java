/*
 * Wraps a MyMessageMo and returns its fields through BaseVo's mo. getPublishDate formats
 * publishDate as yyyy-MM-dd and falls back to the current time when the field is null or empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MyMessageMo;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

public class MessageVo extends BaseVo<MyMessageMo> {

	public MessageVo(MyMessageMo mo) {
		super(mo);
	}

	public String getId(){
		return this.mo.id;
	}
	public String getType(){
		return this.mo.type;
	}
	public String getTitle(){
		return this.mo.title;
	}
	public String getContent(){
		return this.mo.content;
	}
	public String getPublishDate(){
		if(!StringUtil.isNullOrEmpty(mo.publishDate)){
			// Text that is not numeric makes Long.parseLong throw NumberFormatException, which is
			// not caught here.
			return DateUtil.formatDate(Long.parseLong(mo.publishDate), "yyyy-MM-dd");
		}else{
			return DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
		}
	}
	public String getImgUrl(){
		return this.mo.imgUrl;
	}
}
