/*
 * Stand-in for SweetAlertDialog (com.ontbee.legacyforks.cn.pedant.SweetAlert), which the registry
 * does not serve: a plain alert dialog with a coloured mark for its type, the title, the text, the
 * confirm button and, when asked for, a cancel button.
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

public class SweetAlertDialog extends AlertDialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int alertType;
    private String confirmText = "OK";
    private boolean showCancel;
    private OnSweetClickListener confirmListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setSize(48, 48);
        mark.setColor(alertType == ERROR_TYPE ? Color.rgb(0xC6, 0x28, 0x28)
                : alertType == SUCCESS_TYPE ? Color.rgb(0x2E, 0x7D, 0x32)
                : alertType == WARNING_TYPE ? Color.rgb(0xF5, 0x7C, 0x00) : Color.GRAY);
        setIcon(mark);
        // An AlertDialog button always closes the dialog after its click, so this stub closes even
        // when a confirm listener is set; the library's dialog stays open in that case unless the
        // listener dismisses it, and dismisses itself only when no listener is set.
        setButton(BUTTON_POSITIVE, confirmText, (dialog, which) -> {
            if (confirmListener != null) {
                confirmListener.onClick(this);
            }
        });
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> dismiss());
        }
        super.onCreate(savedInstanceState);
    }
}
