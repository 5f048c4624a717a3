/*
 * Holds reply fields as strings and reduces them to an integer status: do__2 returns 1, 2 or 3
 * from an inherited flag and code, for_ yields goto_ or "0" when null, and if__2 tests else_
 * against "1".
 */
package com.alipay.security.mobile.module.http.b;


/** 
 * 数据交互状态 
 * 
 */
public class c extends a_2 {

    public final static String  byte_                   = "SUCCESS";

    public final static int     for_                    = 1;

    public final static int     int_                    = 2;
    
    public final static int     new_                    = 3;

    public final static String  try_                    = "APPKEY_ERROR";

    public String  break_;

    public String  case_;

    public String  char_;

    public String  else_;

    public String  goto_;

    public String  long_;

    public String  this_;

    public String  void_;

    public String  catch_ = "";

    /** 
     * 验证请求结果
     * 
     * 需要校验时按case_的校验结果返回2或1；否则APPKEY_ERROR返回3，其余返回2
     */
    public int do__2() {
        // The do__2 here is a boolean field, not this method, since Java keeps field and method
        // names apart; later, calling equals on the constant try_ makes a null if__2 fall through
        // to 2.
        if (do__2) {
            return com.alipay.security.mobile.module.a.a_2.do__5(case_) ? int_ : for_;

        } else if (try_.equals(if__2)) {
            return new_;
        } else {
            return int_;
        }
    }

    public String for_() {
        return goto_ == null ? "0" : goto_;
    }

    public boolean if__2() {
        return "1".equals(else_);
    }

}
