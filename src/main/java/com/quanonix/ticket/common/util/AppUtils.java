/*
 * Gathers app-wide helpers behind one lazily created singleton: regex-based string checks, toasts
 * shown through one reused Toast, activity launches with a slide transition, list-view measuring,
 * and a resend countdown wired to data-binding fields. Most helpers are instance methods reached
 * through getInstance, so the exit counter, the cached toast and its text view are shared by every
 * caller; lastClickTime is static and shared the same way. The double-press exit needs confirmExit
 * and showExitTip to work together through exitCount. The cached toast is built on
 * TicketBaseApplication.getInstance(), so the application object must exist before the first
 * message. The validation methods keep no state and compile their pattern on each call.
 */
package com.quanonix.ticket.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.quanonix.ticket.common.R;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共方法类，由于输出了非静态法，谨慎使用getInstance方法
 *
 */
public class AppUtils {
    /**
     * Time of the last click accepted by isFastClick, in epoch milliseconds; it starts at zero, so
     * the first call is accepted.
     */
    private static long lastClickTime;

    // 手机号码，正则表达式
    public static final String phoneRegex = "^1[1-9]\\d{9}$";
    // 身份证号码，正则表达式
    public static final String idCardRegex = "^(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z]$)";

    /**
     * Holder class idiom: the JVM creates the instance only when getInstance first touches this
     * class, and class initialization runs that creation once.
     */
    private static class SingletonHolder {
        private static AppUtils instance = new AppUtils();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private AppUtils() {

    }

    public static AppUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Counts back presses within the current two-second window; the thread started by showExitTip
     * resets it to zero.
     */
    public int exitCount = 0;

    /**
     * The first call shows the exit tip and starts the reset timer; a second call before the reset
     * kills this process at once, with no activity teardown. A null context makes the call a no-op
     * that is not counted.
     */
    public void confirmExit(Context context, String appName) {
        if (context != null) {
            exitCount++;
            if (exitCount < 2) {
                showExitTip(context, appName);
            } else {
                //退出进程
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * Returns true when called again within 800 ms of the last accepted click, and a rejected
     * click leaves lastClickTime alone. e.g. clicks at 1000, 1500 and 1900 ms give false, true
     * (500 ms), false (900 ms since 1000). A difference of zero or a negative one, as after a
     * clock change, is treated as a new accepted click.
     */
    public boolean isFastClick() {
        long curTime = System.currentTimeMillis();
        long dif = curTime - lastClickTime;
        if (0 < dif && dif < 800) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }


    /**
     * Launches the system crop action for uri, and the result comes back with rquestCode. For an
     * avatar it asks for a 1:1 crop scaled to 200x200 and written as PNG into a new temp file.
     * Otherwise only scaling and an output file are set, so aspect and size are left to the crop
     * app. bundle stays null, so startActivityWithAnim adds no extras.
     */
    public static void startCrop(Activity activity, Uri uri, int rquestCode, boolean isAvatar) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        Bundle bundle = null;
        if (isAvatar) {
            intent.putExtra("aspectX", 1); // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200); // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputY", 200);
            intent.putExtra("scale", true);
            //不返回bitmap数据，通过output指定输出文件
            intent.putExtra("return-data", false);
            // Because return-data is false, the cropped image is written to this file URI rather
            // than returned in the result intent.
            intent.putExtra("output", Uri.fromFile(TempFiles.createPngFile())); //输出
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());// 返回格式
            intent.putExtra("noFaceDetection", true); // disable face detection
        }else{
            intent.putExtra("scale", "true");
            intent.putExtra("output", Uri.fromFile(TempFiles.createFile()));
        }

        startActivityWithAnim(activity, intent, bundle, rquestCode, false);
    }

    /**
     * Always starts for result, so requestCode reaches the caller's onActivityResult. With
     * closeCurrent the current activity finishes first. overridePendingTransition must come after
     * the start and finish calls so the slide animation applies to that transition.
     */
    public static void startActivityWithAnim(Activity context, Intent intent, Bundle extras, int requestCode, boolean closeCurrent) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivityForResult(intent, requestCode);
        if (closeCurrent) {
            context.finish();
        }

        context.overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * 打开系统的链接浏览链接
     */
    public static void startBrowsable(Intent uri, Context activity) {
        // Adding the browsable category and clearing the component, and from API 15 the selector,
        // keeps the intent from going to an explicit component, so the system resolves it as a
        // browsable link. A null intent or context does nothing.
        if (uri != null && activity != null) {
            uri.addCategory(Intent.CATEGORY_BROWSABLE);
            uri.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                uri.setSelector(null);
            }
            activity.startActivity(uri);
        }
    }

    private void showExitTip(Context context, String appName) {
        // The tip text is the exit_tip string followed directly by appName, with no separator.
        showMessage(TicketBaseApplication.getStr(R.string.exit_tip) + appName);

        // A plain background thread resets exitCount after two seconds, which bounds the
        // double-press window; an interrupt only prints the trace and still resets.
        Thread check = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                exitCount = 0;
            }
        };
        check.start();
    }

    /**
     * 刷新Field数据
     */
    public void refreshField(ObservableField<String> field, String value) {
        // Setting null first makes the second set a change even when value is the stored object,
        // so observers are notified again. A null field is ignored.
        if (field != null) {
            field.set(null);
            field.set(value);
        }
    }

    /**
     * text为空时显示resId对应的文字
     */
    public void showToastOrRes(Context context, String text, int resId) {
        // isEmpty also treats whitespace-only text as empty, so such text falls back to the
        // resource string.
        if (!isEmpty(text)) {
            showToast(context, text);
        } else {
            showToast(context, context.getString(resId));
        }
    }

    /**
     * Built once on the first showMessage and reused, so later messages replace the text of the
     * same toast instead of creating new ones.
     */
    Toast toast = null;
    TextView toastText = null;

    /**
     * context is not used; the toast is always built on the application object.
     */
    public void showToast(Context context, String text) {
        showMessage(text);
    }
    
    public void showMessage(String msg) {
        if (toast == null) {
            toast = new Toast(TicketBaseApplication.getInstance());
            LayoutInflater inflater = (LayoutInflater) TicketBaseApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // toastText is looked up by android.R.id.message inside toast_layout, so that layout
            // must contain a TextView with this id, or setText below fails with a null reference.
            View v = inflater.inflate(R.layout.toast_layout, null);
            //此ID是系统内部ID
            toastText = (TextView) v.findViewById(android.R.id.message);

            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(v);
        }
        toastText.setText(msg);
        toast.show();
    }

    public void showToastRes(int msgResId){
        showMessage(TicketBaseApplication.getStr(msgResId));
    }

    /**
     * Fills the metrics of the default display from the activity's window manager; a null activity
     * returns null.
     */
    public DisplayMetrics getDisplayMetrics(Activity context) {
        if (context == null)
            return null;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        return displayMetrics;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; e.g. 3 dp at density 1.5 gives 4.5
     * + 0.5 = 5.0, so 5 px.
     */
    public int dp2px(int dp, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * @param iName        e.g.: {var0}
     * @param replacements is a list
     */
    public String formatTemplate(String template, String iName, List<String> replacements) {
        // Placeholders are iName plus an index inside braces; e.g. iName "var" and replacements
        // [a, b] turn "{var0}-{var1}" into "a-b". A null or empty template or list returns the
        // template unchanged, and placeholders with no matching index stay as they are.
        if (template != null && !"".equals(template) && replacements != null && !replacements.isEmpty()) {
            for (int i = 0; i < replacements.size(); i++) {
                String var = "{" + iName + i + "}";
                template = template.replace(var, replacements.get(i));
            }
        }
        return template;
    }

    /**
     * splits the input by seperator
     *
     * @return set from splitted result
     */
    public Set<String> splitToSet(String string, String seperator) {
        // Null or empty input yields null rather than an empty set; duplicates collapse and order
        // is lost.
        String[] splitted = split(string, seperator);
        if (splitted == null || splitted.length == 0) {
            return null;
        }

        return new HashSet<String>(Arrays.asList(splitted));
    }

    /**
     * Split the input string to an string array.
     *
     * @return if the string is empty or null, return null
     */
    public String[] split(String string, String seperator) {
        if (string == null || string.equals("")) {
            return null;
        }
        // seperator is a regular expression for String.split, so "." or "|" must be escaped, and
        // trailing empty strings are dropped.
        return string.split(seperator);
    }

    /**
     * Shared-element transitions between activities need Android 5.0 (API 21).
     */
    public boolean supportsTransition() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Checks in order: null, empty or blank string, zero-length array of any primitive or object
     * type, empty List, Map or Set, and null or recycled Bitmap. Any other object, including other
     * collection types, is reported as not empty.
     */
    public boolean isEmpty(Object obj) {
        if (null == obj)
            return true;
        if ("".equals(obj))
            return true;
        if (obj instanceof String && "".equals(((String) obj).trim()))
            return true;
        // 处理数组
        if (obj.getClass().isArray()) {
            if (obj instanceof Object[])
                return ((Object[]) obj).length == 0 ? true : false;
            if (obj instanceof boolean[])
                return ((boolean[]) obj).length == 0 ? true : false;
            if (obj instanceof byte[])
                return ((byte[]) obj).length == 0 ? true : false;
            if (obj instanceof short[])
                return ((short[]) obj).length == 0 ? true : false;
            if (obj instanceof char[])
                return ((char[]) obj).length == 0 ? true : false;
            if (obj instanceof int[])
                return ((int[]) obj).length == 0 ? true : false;
            if (obj instanceof float[])
                return ((float[]) obj).length == 0 ? true : false;
            if (obj instanceof long[])
                return ((long[]) obj).length == 0 ? true : false;
            if (obj instanceof double[])
                return ((double[]) obj).length == 0 ? true : false;
        }
        // 处理集合
        if (obj instanceof List)
            return ((List<?>) obj).isEmpty();

        if (obj instanceof Map)
            return ((Map<?, ?>) obj).isEmpty();

        if (obj instanceof Set)
            return ((Set<?>) obj).isEmpty();

        if (obj instanceof Bitmap)
            return isBitmapEmpty((Bitmap) obj);

        return false;
    }

    public boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * hide the keyboard if it is shown
     */
    public void hideKeyboard(Activity activity) {
        // Needs a focused view with a window token. HIDE_NOT_ALWAYS leaves open a keyboard the
        // user opened explicitly.
        if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @return true if <param>string</param> matches <param>regex</param>
     * otherwise false
     */
    private boolean matches(String regex, String string) {
        // matches() requires the whole string to match, not just a part of it.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(string);

        return m.matches();
    }

    /**
     * str must not be null; distStr may be.
     */
    public boolean isEqual(String str, String distStr) {
        if (str.equals(distStr)) {
            return true;
        }
        return false;
    }


    /**
     * 判断密码是否为连续顺序的数字
     */
    public boolean isStraightDigits(String password) {
        // Returns true when every adjacent pair of characters is two digits that differ by one,
        // with 9 and 0 also counted as adjacent, and the steps never change direction. e.g. "1234"
        // and "8901" give true; "1232" gives false because it turns from ascending to descending,
        // and "1357" gives false. Null, empty and one-character input give true because the loop
        // never runs.
        Boolean result = true;
        if (password != null) {
            Boolean asc = false, desc = false;
            int s = password.length();

            for (int i = 0; i < s - 1; i++) {    //循环遍历
                String pre = password.substring(i, i + 1); //从第一位开始逐一比较
                String nxt = password.substring(i + 1, i + 2); //比较下一位
                if (isDigitsOnly(pre) && isDigitsOnly(nxt)) {
                    int iPre = Integer.parseInt(pre);
                    int iNxt = Integer.parseInt(nxt);
                    // The 9-0 wrap pair passes this test but sets neither direction flag below, so
                    // it never counts as a turn.
                    if (iPre + 1 == iNxt || iPre - 1 == iNxt) {
                        // 相邻数字连续
                    } else if (iPre == 9 && iNxt == 0 || iNxt == 9 && iPre == 0) {
                        // 9与0视为连续
                    } else {
                        result = false;
                        break; //中断
                    }
                    if (iPre + 1 == iNxt) {
                        asc = true;
                        if (desc == true) {
                            result = false;
                            break; //中断
                        }
                    } else if (iPre - 1 == iNxt) {
                        desc = true;
                        if (asc == true) {
                            result = false;
                            break; //中断
                        }
                    }
                } else {
                    result = false;
                    break; //中断
                }
            }
        }
        return result;
    }


    /**
     * 判断字符串是否是纯数字
     */
    public Boolean isDigitsOnly(String str) {
        // Blank strings count as not digits because isEmpty trims. Character.isDigit also accepts
        // digits from other Unicode scripts. The scan runs from the last character to the first.
        if (isEmpty(str))
            return false;

        int sz = str.length();
        for (int i = sz; --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否为手机号码：1开头，第二位1-9，共11位数字
     */
    public boolean isPhoneNumber(String phone) {
        if (null == phone)
            return false;
        else {
            return matches(phoneRegex, phone);
        }
    }


    /**
     * @return 中间四位显示为星号的手机号码
     */
    public String maskPhone(String phone) {
        // Only 11-character input is masked: indexes 3 to 6 become stars, e.g. 13812345678 ->
        // 138****5678. Null or any other length gives an empty string.
        String maskedPhone = "";
        if (null == phone) {
            maskedPhone = "";
        } else if (phone.length() != 11) {
            maskedPhone = "";
        } else {
            char[] phoneArr = phone.toCharArray();
            for (int s = 3; s < 7; s++) {
                phoneArr[s] = '*';
            }
            maskedPhone = String.valueOf(phoneArr);
        }
        return maskedPhone;
    }

    /**
     * @param str 字符串
     * @return 去掉首字母, 未满四位长度前面补0; 空字符串返回空字符串
     */
    public String padSuffix(String str) {
        // Drops the first character, then left-pads with zeros to four characters; e.g. "A7" ->
        // "0007" and "X123" -> "0123". A single character leaves an empty string, and five or more
        // remaining characters are returned unpadded.
        if (isEmpty(str)){
            return "";
        }

        str = str.substring(1, str.length());
        int len = str.length();
        switch (len) {
            case 1:
                str = "000" + str;
                break;
            case 2:
                str = "00" + str;
                break;
            case 3:
                str = "0" + str;
                break;
        }

        return str;
    }

    /**
     * @param input 输入字符串
     * @return 该字符串是否是E-Mail
     */
    public boolean isEmail(String input) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is either
        // dotted labels or a bracketed numeric form with an optional closing bracket, and it ends
        // in 2 to 4 letters or 1 to 3 digits. input must not be null.
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(input);

        if (matcher.matches()) {
            return true;
        }

        return false;
    }

    /**
     * @return 去掉字符串里所有给定的字符串
     */
    public String removeAll(String source, String... replacements) {
        // Each non-null replacement is removed wherever it occurs, in argument order, so a later
        // one sees the result of the earlier ones; e.g. removeAll("a-b_c", "-", "_") gives "abc".
        // source must not be null.
        String output = new String(source);
        if (!isEmpty(replacements)) {
            for (String replacement : replacements) {
                if (replacement == null) {
                    continue;
                }

                output = output.replace(replacement, "");
            }
        }

        return output;
    }


    /**
     * @return 是否是数字
     */
    public boolean isNumeric(String str) {
        if (null == str) {
            return false;
        }

        // The pattern uses *, so the empty string counts as numeric, unlike isDigitsOnly; only
        // ASCII 0-9 are accepted.
        String patternStr = "^[0-9]*$";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 身份证验证（大陆）：15位或18位，最后一位可以是数字或字母
     */
    public boolean isIdCard(String idCard) {
        // Accepts fifteen or eighteen characters where all but the last are digits and the last is
        // a digit or letter; no check digit is computed.
        if (null == idCard) {
            return false;
        }

        String patternStr = "^(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z]$)";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(idCard);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * @return 合并数组
     */
    public Object[] concatArrays(Object[] array1, Object... rest) {
        // array1 must not be null. It copies array1 and then rest into a new Object array; e.g.
        // [1, 2] with 3, 4 gives [1, 2, 3, 4].
        Object[] output = new Object[array1.length + rest.length];
        for (int i = 0; i < array1.length; i++) {
            output[i] = array1[i];
        }
        for (int i = array1.length; i < array1.length + rest.length; i++) {
            output[i] = rest[i - array1.length];
        }

        return output;
    }

    /**
     * @return 获取屏幕大小
     */
    public Point getScreenSize(Activity activity) {
        // Width and height in pixels, taken from the display metrics of the activity's resources.
        Point outSize = new Point();
        outSize.set(activity.getResources()
                .getDisplayMetrics().widthPixels, activity
                .getResources().getDisplayMetrics().heightPixels);
        return outSize;

    }

    /**
     * Tag passed to Logger.error by getAppDisplayMetrics.
     */
    private static final String logTag = "b";

    /**
     * @return 获取应用的DisplayMetrics
     */
    @Nullable
    public static DisplayMetrics getAppDisplayMetrics() {
        // Any exception is logged and turned into null, hence @Nullable.
        try {
            Resources resources = TicketBaseApplication.getInstance().getResources();
            return resources.getDisplayMetrics();
        } catch (Exception e) {
            Logger.error(logTag, e);
            return null;
        }
    }

    /**
     * @param useMeasured 使用测量后的高度
     */
    int measureListViewHeight(ListView lv, boolean useMeasured) {
        // Sums the heights of a newly created view for each adapter position, plus the dividers
        // between them, writes the total into the list's layout params and returns it. e.g. three
        // 40 px rows with a 1 px divider give 40*3 + 2*1 = 122. A null list or adapter returns -1
        // and changes nothing. measure(0, 0) is UNSPECIFIED in both directions, so rows report
        // their wrap-content size; with useMeasured false, getHeight reads 0 for views that were
        // never laid out.
        if (lv == null)
            return -1;

        ListAdapter la = lv.getAdapter();
        if (la == null)
            return -1;

        int n = la.getCount();
        float height = 0;
        for (int i = 0; i < n; i++) {
            View v = la.getView(i, null, lv);
            // 手动测量子View
            v.measure(0, 0);
            if (useMeasured) {
                height += v.getMeasuredHeight();
            } else {
                height += v.getHeight();
            }
        }
        if (n > 0) {
            height += (n - 1) * lv.getDividerHeight();
        }

        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        lp.height = (int) height;
        lv.setLayoutParams(lp);

        return lp.height;
    }

    /***
     获取listview计算后的高度
     **/
    public int measureListView(ListView lv) {
        // Both public callers pass true, so the result relies on measured heights.
        return measureListViewHeight(lv, true);
    }

    public int getListViewHeight(ListView lv) {
        return measureListViewHeight(lv, true);
    }

    /**
     * lv and its layout params must not be null. The value is applied as given, so MATCH_PARENT or
     * WRAP_CONTENT can also be passed.
     */
    public int setListViewHeight(ListView lv, int height) {
        ViewGroup.LayoutParams lp = lv.getLayoutParams();
        lp.height = height;
        lv.setLayoutParams(lp);

        return lp.height;
    }

    /**
     * 主要用于url参数解析
     */
    public Map<String, String> parseParams(String src, String mainSepartator, String nvSeparator) {
        // Splits src by mainSepartator and then each piece by nvSeparator, both as regular
        // expressions. A piece with more than two parts has its value parts joined back with "=",
        // e.g. "a=1&b=x=y" with "&" and "=" gives {a=1, b=x=y}. Pieces without a separator are
        // dropped, a later duplicate name overwrites an earlier one, and blank input gives null.
        if (isEmpty(src))
            return null;
        String[] array = src.split(mainSepartator);
        if (isEmpty(array)) {
            return null;
        }
        Map<String, String> parsedMap = new HashMap<>();
        for (String parameter : array) {
            if (isEmpty(parameter)) {
                continue;
            }
            String[] nameAndValue = parameter.split(nvSeparator);
            if (nameAndValue.length == 2) {
                parsedMap.put(nameAndValue[0], nameAndValue[1]);
            } else if (nameAndValue.length > 2) {
                //如果参数值中包含分隔符，则将之后的参数值用"="合并
                String concatedValue = "";
                for (int a = 1; a < nameAndValue.length; a++) {
                    if (isEmpty(concatedValue)) {
                        concatedValue = nameAndValue[a];
                    } else {
                        concatedValue += "=" + nameAndValue[a];
                    }
                }
                parsedMap.put(nameAndValue[0], concatedValue);
            }
        }
        return parsedMap;
    }


    /**
     * @return 判断所有字符是否一致
     */
    public boolean isAllSameChar(String str) {
        // Compares each character with the first; null and empty give false, and a single
        // character gives true, e.g. "aaaa" true and "aaba" false.
        Boolean result = false;
        if (str != null && str.length() > 0) {
            int len = str.length();

            String firstChar = str.substring(0, 1);
            result = true;

            for (int i = 0; i < len; i++) {
                String current = str.substring(i, i + 1);
                if (!firstChar.equals(current)) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }


    /**
     * 以13、14、15或18开头的11位数字.
     *
     * @param str 字符串
     * @return 是否手机号码
     */
    public boolean isMobileNumber(String str) {
        Pattern p1 = null;
        Matcher m = null;
        // Narrower than isPhoneNumber: the second digit must be 3, 4, 5 or 8. str must not be
        // null.
        p1 = Pattern.compile("^[1][3458][0-9]{9}$"); // 验证手机号
        m = p1.matcher(str);
        return m.matches();
    }

    /**
     * 字符串是否只由数字(0-9),大写字母(A-Z),小写字母(a-z)组成
     *
     * @param str 检查的字符串
     * @return true--符合规则,否则,不符合
     */
    public boolean isAlphaNumeric(String str) {
        // Because matches() needs the whole string, the missing $ changes nothing, and + makes an
        // empty string fail.
        return Pattern.compile("^[0-9a-zA-Z]+")
                .matcher(str).matches();
    }


    /**
     * 判断用户名是否只由中文,小写字母,大写字母组成
     */
    public boolean isChineseOrLetters(String name) {
        String LETTER_REGEX = "^[a-zA-Z\u4e00-\u9fa5]+$";
        Pattern p = Pattern.compile(LETTER_REGEX);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    /**
     * 小数点输入过滤器
     *
     * @param decimals 小数位数
     */
    public InputFilter decimalInputFilter(final int decimals) {
        // Trims typed text so that the digits after the dot already in the field, plus the new
        // text, stay within decimals. e.g. decimals 2, field "3.1", typing "45": diff = 1 + 2 - 2
        // = 1, so only "4" is kept and the field becomes "3.14". Returning null accepts the input
        // unchanged.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion and is always allowed.
                if ("".equals(source.toString())) {
                    return null;
                }
                //判断输入内容是否超过指定的小数位数
                String dValue = dest.toString();
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    int diff = dotValue.length() + (end - start) - decimals;
                    if (diff > 0) {
                        return source.subSequence(start, Math.max(start, end - diff));
                    }
                }

                return null;
            }
        };
    }

    /**
     * 将"|"替换为换行
     */
    public String replacePipeWithNewline(String strUrl) {
        // Null or blank input returns an empty string, so whitespace-only text is not kept.
        if(!isEmpty(strUrl))
            return strUrl.replace("|","\n");
        return "";
    }

    /**
     * 判断是否安装App的标志位
     */
    public boolean isAppInstalled(Context context, String packageName) {
        // Walks the full installed-package list and compares names exactly. From Android 11 that
        // list depends on the app's package visibility declarations. context must not be null.
        if(!isEmpty(packageName)){
            final PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
            if(pInfo != null) {
                for (int i = 0; i < pInfo.size(); i++) {
                    if (packageName.equals(pInfo.get(i).packageName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 当前设备是否不是特定机型
     */
    public boolean isNotSpecialDevice() {
        // Returns false for exactly three Build.MODEL values and true on every other device.
        if("NX512J".equals(Build.MODEL)){
            return false;
        }

        if("NX510J".equals(Build.MODEL)){
            return false;
        }

        if("NX511J".equals(Build.MODEL)){
            return false;
        }

        return true;
    }

    /**
     * 去掉字符串两侧的特定字符
     * @param str 字符串
     * @param ch 去掉的字符串
     * @return 去掉字符串两侧特定字符后的结果, 如果没有匹配的字符直接返回原字符串
     */
    public String trimChar(String str, char ch) {

        // Two indexes move inward while they see ch: st from the front and len from the back. e.g.
        // trimChar("--ab-", '-') ends with st 2 and len 4 and returns "ab". A string made only of
        // ch gives an empty result. str must not be null.
        int len = str.length();
        int st = 0;

        while ((st <= len - 1) && (str.charAt(st) == ch)) {
            st++;
        }
        while ((st <= len - 1) && (str.charAt(len - 1) == ch)) {
            len--;
        }

        return ((st > 0) || (len < str.length())) ? str.substring(st, len) : str;
    }


    /**
     * 产生一个随机数返回
     * @param iMin 最小值
     * @param iMax 最大值
     */
    public int randomInt(int iMin, int iMax){
        // Both bounds are inclusive, with iMax - iMin + 1 choices; e.g. 1 to 6 gives nextInt(6) +
        // 1. iMax below iMin makes nextInt throw, and a range wider than Integer.MAX_VALUE
        // overflows the bound.
        Random rd = new Random();
        return rd.nextInt(iMax - iMin + 1) + iMin;
    }

    /**
     * bundle转成map对象
     */
    public static Map<String, Object> bundleToMap(Bundle bundle) {
        // Copies each key with the value Bundle.get returns; a null bundle gives null, not an
        // empty map.
        if(bundle != null){
            final Map<String, Object> result = new HashMap<>();
            for (String key : bundle.keySet()) {
                result.put(key, bundle.get(key));
            }
            return result;
        }else{
            return null;
        }
    }

    /**
     * 每4位加一个空格，末尾不加
     */
    public String formatBankCard(String str){
        // Spaces are removed first, so formatting already formatted text gives the same result. A
        // space follows every fourth character except the last, e.g. 12345678 -> "1234 5678" and
        // 123456789 -> "1234 5678 9".
        if(str!=null){
            str = removeSpaces(str);
            final StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < str.length(); index++){
                stringBuilder.append(str.charAt(index));
                if ((index + 1) % 4 == 0 && index != str.length()-1){
                    stringBuilder.append(' ');
                }
            }
            return stringBuilder.toString();
        }else{
            return  null;
        }
    }

    /**
     * Removes only the ASCII space, not tabs or other whitespace; null passes through.
     */
    public  String removeSpaces(String str){
        if(str==null){
            return null;
        }
        return str.replace(" ","");
    }

    /**
     * 开启时间倒计时
     * @param endTime 倒计时长，单位秒
     */
    public CountDownTimer startCountDown(String endTime, final ObservableBoolean enabled, final ObservableField<String> textField){
        // Disables the bound control at once and re-enables it with the resend text when the timer
        // ends; enabled must not be null. endTime is a count of seconds: e.g. "30" gives 30000 ms
        // with one tick per second. When StringUtil.isNullOrEmpty accepts it, or it fails to
        // parse, the 60-second default stays. The returned timer is already started and can be
        // cancelled through it.
        enabled.set(false);
        //倒计时长
        int iTime = 1 * 60 * 1000;
        if (!StringUtil.isNullOrEmpty(endTime)) {
            try {
                iTime = Integer.parseInt(endTime) * 1000;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        CountDownTimer timer = new CountDownTimer(iTime, 1000) {

            @Override
            public void onTick(long seconds) {
                // The argument is the milliseconds left, shown as whole seconds; e.g. 29400 shows
                // "29s".
                if(textField != null){
                    textField.set(seconds / 1000 +"s");
                }
            }

            @Override
            public void onFinish() {
                enabled.set(true);
                if(textField != null){
                    textField.set(TicketBaseApplication.getStr(R.string.resend));
                }
            }
        }.start();

        return timer;
    }

    /**
     * 比较两个列表是否包含相同元素, 不检验顺序
     * @return true--包含相同的元素
     */
    public boolean isSameElements(List aList, List bList){
        // Null or empty lists give false, even when both are empty. Equal sizes plus every element
        // of bList being in aList decide the result, so duplicate counts are not compared: [a, a,
        // b] and [a, b, b] count as the same.
        if(isEmpty(aList) || isEmpty(bList))
            return false;

        if(aList.size() != bList.size())
            return false;

        for(Object obj : bList){
            if(!aList.contains(obj)){
                return false;
            }
        }

        return true;
    }

    /**
     * Maps a 0 to 10 score onto half-star steps, with the upper bound of each band exclusive; e.g.
     * 7.4 -> 3.5 and 7.5 -> 4. Any positive value below 1.5 gives 0.5, while zero, negatives and
     * values above 10 give 0.
     */
    public float normalizeRating(float rating){
        if(rating > 0 && rating <1.5){
            return 0.5f;
        }else if(rating >= 1.5 && rating < 2.5){
            return 1f;
        }else if(rating >= 2.5 && rating < 3.5){
            return 1.5f;
        }else if(rating >= 3.5 && rating < 4.5){
            return 2f;
        }else if(rating >= 4.5 && rating < 5.5){
            return 2.5f;
        }else if(rating >= 5.5 && rating < 6.5){
            return 3f;
        }else if(rating >= 6.5 && rating < 7.5){
            return 3.5f;
        }else if(rating >= 7.5 && rating < 8.5){
            return 4f;
        }else if(rating >= 8.5 && rating < 9.5){
            return 4.5f;
        }else if(rating >= 9.5 && rating <= 10){
            return 5f;
        }

        return 0;
    }

    /**
     * The cast truncates toward zero, so positive fractions are bumped up, e.g. 2.3 -> 3. For -2.3
     * the cast gives -2, which is already above it, so -2 is returned.
     */
    public int ceilToInt(float ceil){
        int result  = (int) ceil;
        if(ceil > result){ // has decimals
            result ++;
        }
        return result;
    }

    /**
     * Returns twice the star value for the eleven exact half steps from 0 to 5, e.g. 3.5 -> 7.
     * Halves are exact in float, so these comparisons hold. Any other value, such as 3.4, gives 0.
     */
    public int starToIndex(float stars){
        if(stars == 0){
            return 0;
        }else if(stars == 0.5){
            return 1;
        }else if(stars == 1){
            return 2;
        }else if(stars == 1.5){
            return 3;
        }else if(stars == 2){
            return 4;
        }else if(stars == 2.5){
            return 5;
        }else if(stars == 3){
            return 6;
        }else if(stars == 3.5){
            return 7;
        }else if(stars == 4){
            return 8;
        }else if(stars == 4.5){
            return 9;
        }else if(stars == 5){
            return 10;
        }
        return 0;
    }
}
