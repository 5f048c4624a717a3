/*
 * A bindable option item with a type, a name and a checked flag. Only setChecked notifies
 * bindings, and it calls notifyChange, which refreshes every bound property of the object, not
 * just checked. Changes made through setType or setName reach views only on the next notification.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class SelectParamVo extends BaseObservable {
    private String type;
    private String name;
    private boolean checked;
    public SelectParamVo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyChange();
    }

    @Override
    public String toString() {
        // The text labels the fields paramType, paramName and check.
        return "SelectParamVo{" +
                "paramType='" + type + '\'' +
                ", paramName='" + name + '\'' +
                ", check=" + checked +
                '}';
    }
}
