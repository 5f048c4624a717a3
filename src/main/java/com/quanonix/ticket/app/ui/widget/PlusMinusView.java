/*
 * Builds a horizontal quantity stepper in code: a minus button, a number label and a plus button,
 * each a square of the same configured size. Sizes, colours, backgrounds and the starting number
 * are read once in init from the PlusMinusView styled attributes, with fallbacks. Callers attach
 * click listeners, set each button's enabled state and push the shown number through setNumber.
 * setNumber also hides the minus button and the label when the number is not positive. Clicks do
 * not change the count here; the listeners decide what happens.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

public class PlusMinusView extends LinearLayout {

    private TextView numberTv;
    private Button minusBt,plusBt;
    /**
     * Holds the starting value read in init; it only feeds the initial label text.
     */
    private int number = 0;
    private int DEFAULT_NUMBER = 0;
    /**
     * Used as a raw pixel count, not sp, because getDimensionPixelSize returns the default
     * unchanged; it is also the fallback button size.
     */
    private int DEFAULT_TEXTSIZE = 15;
    /**
     * Colour resource ids, not colours; they are resolved through getColorStateList only when the
     * attribute is absent.
     */
    private int DEFAULT_COLOR = R.color.t2;
    private int DEFUALT_PLUS_MINUS_COLOR = R.color.bt_next_enable;

    private int textSize,pmTextSize,pmvBtnSize;
    private ColorStateList textColor,plusColor,minusColor;
    private Drawable plusBackground,minusBackground;

    public PlusMinusView(Context context) {
        super(context);
        init(context, null);
    }

    public PlusMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlusMinusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlusMinusView);
        // Attributes are read by position in the generated R.styleable.PlusMinusView array, so
        // each index must match that array's entry order.
        number = a.getInteger(3,DEFAULT_NUMBER);

        textSize = a.getDimensionPixelSize(8, DEFAULT_TEXTSIZE);
        pmTextSize = a.getDimensionPixelSize(6,DEFAULT_TEXTSIZE);
        pmvBtnSize = a.getDimensionPixelSize(0,DEFAULT_TEXTSIZE);

        // Colours left out (or a view made in code) take the defaults, as setTextColor refuses null.
        textColor = a.hasValue(7) ? a.getColorStateList(7) : getResources().getColorStateList(DEFAULT_COLOR);
        minusColor = a.hasValue(2) ? a.getColorStateList(2) : getResources().getColorStateList(DEFUALT_PLUS_MINUS_COLOR);
        plusColor = a.hasValue(5) ? a.getColorStateList(5) : getResources().getColorStateList(DEFUALT_PLUS_MINUS_COLOR);
        // Backgrounds have no default; a null is skipped by setBackGround, leaving the button's
        // theme background.
        plusBackground = a.getDrawable(4);
        minusBackground = a.getDrawable(1);
        a.recycle();

        View divider = new View(context);
        final float scale = context.getResources().getDisplayMetrics().density;
        // 0.7 dp rounded to whole pixels: at density 2.0, 0.7*2+0.5=1.9 gives 1 px; at density
        // 3.0, 2.6 gives 2 px.
        int width = (int) (0.7 * scale + 0.5);
        ViewGroup.LayoutParams dividerParams  = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        divider.setBackgroundColor(getResources().getColor(R.color.enable_text));
        divider.setLayoutParams(dividerParams );

        View divider2 = new View(context);
        divider2.setBackgroundColor(getResources().getColor(R.color.enable_text));
        divider2.setLayoutParams(dividerParams);

        minusBt = new Button(context);
        minusBt.setGravity(Gravity.CENTER);
        minusBt.setPadding(0, 0, 0, 0);
        // This one params object is shared by both buttons and the label, so all three are
        // pmvBtnSize square.
        ViewGroup.LayoutParams minusBtlp = new ViewGroup.LayoutParams(pmvBtnSize, pmvBtnSize);
        minusBt.setLayoutParams(minusBtlp);
        setBackGround(minusBt,minusBackground);
        // The size is already in pixels, so the PX unit keeps it from being scaled again.
        minusBt.setTextSize(TypedValue.COMPLEX_UNIT_PX,pmTextSize);
        minusBt.setTextColor(minusColor);
        minusBt.setText("\u2014");

        plusBt = new Button(context);
        plusBt.setGravity(Gravity.CENTER);
        plusBt.setPadding(0, 0, 0, 0);
        plusBt.setLayoutParams(minusBtlp);
        setBackGround(plusBt,plusBackground);
        plusBt.setTextSize(TypedValue.COMPLEX_UNIT_PX,pmTextSize);
        plusBt.setTextColor(plusColor);
        plusBt.setText("+");

        numberTv = new TextView(context);
        numberTv.setGravity(Gravity.CENTER);
        numberTv.setLayoutParams(minusBtlp);
        numberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        numberTv.setTextColor(textColor);
        numberTv.setText(String.valueOf(number));

        setGravity(Gravity.CENTER);
        // The padding reuses the density-based width, giving a thin border on all four sides.
        setPadding(width, width, width, width);
        setOrientation(LinearLayout.HORIZONTAL);

        addView(minusBt);
        addView(numberTv);
        addView(plusBt);

    }

    private void setBackGround(View v, Drawable drawable) {
        if (drawable != null) {
            // setBackground exists from API 16 on; older versions fall back to the deprecated
            // setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackground(drawable);
            } else {
                v.setBackgroundDrawable(drawable);
            }
        }
    }

    public void setMinusBtEnable(boolean enable){
        minusBt.setEnabled(enable);
    }

    public void setPlusBtEnable(boolean enable){
        plusBt.setEnabled(enable);
    }

    public void setOnMinusBtClick(OnClickListener listener) {
        minusBt.setOnClickListener(listener);
    }

    public void setOnPlusBtClick(OnClickListener listener) {
        plusBt.setOnClickListener(listener);
    }

    public void setNumber(int number) {

        numberTv.setText(String.valueOf(number));
        // Visibility follows the value passed here: 0 or a negative number uses GONE, so the minus
        // button and label take no space and only plus remains; 3 shows all three.
        updateViewVisibile(number);
    }

    public void updateViewVisibile(int number){
        int visible = number>0?VISIBLE:GONE;
        minusBt.setVisibility(visible);
        numberTv.setVisibility(visible);
    }

}
