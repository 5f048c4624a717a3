/*
 * Lets the user enter a contact phone number and keeps a history of past entries. onCreate fills
 * the field from AppCache, binds ButterKnife for the clear button and history taps, and shows the
 * saved history list. Confirm adds a new number to the history, stores it as the user phone, and
 * returns it under the phone extra with RESULT_OK. The history is kept in AppCache as one joined
 * string and split back into a list when loaded.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.binding.ActivityPhoneHistoryBinding;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ModifyPhoneActivity extends TicketActivity<ActivityPhoneHistoryBinding> {
    /**
     * loadHistory replaces this with the saved list, and from then on the adapter and the confirm
     * handler share that one instance.
     */
    private ArrayList<String> historyPhones = new ArrayList<>();
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String newPhone = ModifyPhoneActivity.this.binding.phoneEdit.getText().toString().trim();
            // An empty entry shows a message and keeps the screen open.
            if (AppUtils.getInstance().isEmpty(newPhone)) {
                AppUtils.getInstance().showMessage(ModifyPhoneActivity.this.getString(R.string.phone_not_null));
                return;
            }
            // The contains check keeps the history free of duplicates, and the whole list is saved
            // again each time a number is added.
            if (!ModifyPhoneActivity.this.historyPhones.contains(newPhone)) {
                ModifyPhoneActivity.this.historyPhones.add(newPhone);
                ModifyPhoneActivity.this.saveHistory(ModifyPhoneActivity.this.historyPhones);
            }
            Intent intent = new Intent();
            intent.putExtra("phone", newPhone);
            ModifyPhoneActivity.this.setResult(RESULT_OK, intent);
            AppCache.setUserPhone(newPhone);
            ModifyPhoneActivity.this.finish();
        }
    };
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_phone);
        super.onCreate(savedInstanceState);
        this.phone = AppCache.getUserPhone();
        this.binding.setTitle(getString(R.string.modify_phone));
        this.binding.bindSecondary(getString(R.string.cancel));
        this.binding.setConfirmText(getString(R.string.finish));
        this.binding.bindItem(this.confirmClickListener);
        this.binding.phoneEdit.setText(this.phone);
        // ButterKnife.bind comes after setContentView, because its view lookups need the layout in
        // place.
        ButterKnife.bind(this);
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadHistory() {
        this.historyPhones = getHistory();
        if (!AppUtils.getInstance().isEmpty(this.historyPhones)) {
            this.binding.historyListView.setAdapter(new ArrayAdapter(this, R.layout.list_item, android.R.id.text1, this.historyPhones));
        } else {
            // INVISIBLE hides the list but keeps its space in the layout.
            this.binding.historyListView.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({2131297969})
    public void onCleanClick() {
        this.binding.phoneEdit.setText("");
    }

    @OnItemClick({2131297237})
    public void onOptionItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes historyPhones, the same list the adapter shows.
        this.binding.phoneEdit.setText(this.historyPhones.get(position));
    }

    // The phone history is stored as one string joined with a separator
    public void saveHistory(ArrayList<String> mList) {
        AppCache.setPhoneList(TextUtils.join("\u201a\u2017\u201a", mList.toArray(new String[mList.size()])));
    }

    public ArrayList<String> getHistory() {
        // No saved history gives an empty list, which loadHistory treats as nothing to show.
        if (AppCache.getPhoneList() != null) {
            // The result is copied into an ArrayList so the confirm handler can add to it, and an
            // empty stored string gives an empty list.
            return new ArrayList<>(Arrays.asList(TextUtils.split(AppCache.getPhoneList(), "\u201a\u2017\u201a")));
        }
        return new ArrayList<>();
    }
}
