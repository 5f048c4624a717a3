/*
 * Manages film release reminders. Each reminder is a record "filmName|showDate|requestCode" in a
 * list in AppCache, sorted by show date; the film object is saved in preferences under that
 * record, and a broadcast alarm to AlarmReceiver is set two days before the show date. Scheduling
 * runs only while the AppCache reminder flag is on. Turning push off clears the account id cache
 * and cancels each listed alarm by rebuilding its PendingIntent from the record's third field. The
 * other methods toggle the reminder flag and the never-show flags behind the reminder prompt.
 */
package com.quanonix.ticket.app.presenter.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.receiver.AlarmReceiver;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.util.AppUtils;

import java.util.ArrayList;

/**
 * 
 *PUSH闹钟
 */
public class PushAlarmHelper {
    /** 开关推送设置 */
    public static final String PUSH_SETTING_KEY = "PushSetting";

    /**
     * 记录映射并设置闹钟
     *
     *            电影名|上映时间|requestCode=电影实体
     */
    public static void scheduleFilmReminder(Activity context, FilmSimpleVo filmSimpleVo) {
        if (AppCache.isWantToRemind()) {
            // 已经添加到最近放映提醒
            boolean added = false;
            ArrayList<String> remindList = AppCache.getOutlineRemindFilms();
            String reqCodePrefix = filmSimpleVo.getFilmName() + "|" + filmSimpleVo.getShowDate();
            // The request code identifies the PendingIntent and is saved as the record's third
            // field, so cancelAllReminders can rebuild the match.
            int requestCode = filmSimpleVo.hashCode();

            if (AppUtils.getInstance().isEmpty(remindList)) {
                remindList = new ArrayList<String>();
            } else {
                for (String record : remindList) {
                    // Matching is by substring: a record counts as already added if it contains
                    // the name and date anywhere in it.
                    if (record.contains(reqCodePrefix)) {
                        added = true;
                        break;
                    }
                }
            }

            if (!added) {
                // The same record string is the intent extra and the preferences key for the film
                // object.
                String reqCode = reqCodePrefix + "|" + requestCode;
                insertReminderRecord(remindList, reqCode, filmSimpleVo);
                setReminderAlarm(context, reqCode, filmSimpleVo.getShowDate(), requestCode);
            }
        }
    }

    private static void insertReminderRecord(ArrayList<String> remindList, String reqCode, FilmSimpleVo filmSimpleVo) {
        int insertPosition = 0;
        try {
            // Keeps the list sorted by show date, ascending. A new record goes before the first
            // later one, after any with an equal date. A record whose second field is not a number
            // is skipped when ordering.
            for (; insertPosition < remindList.size(); insertPosition++) {
                // Example: with dates 100, 200, 300 stored, a new 200 goes in at index 2, after
                // the equal date and before 300.
                String[] strings = remindList.get(insertPosition).split("\\|");
                long startTimeLong;
                try {
                    startTimeLong = Long.parseLong(strings[1]);
                } catch (NumberFormatException e) {
                    continue;
                }

                if (startTimeLong > filmSimpleVo.getShowDate()) {
                    break;
                }
            }

            // A record with no second field throws outside the inner catch, and the outer catch
            // then leaves both the list and the preferences unsaved.
            remindList.add(insertPosition, reqCode);
            AppCache.setOutlineRemindFilms(remindList);
            PrefsCache.putObject(TicketApplication.getInstance(), reqCode, filmSimpleVo);
        } catch (Exception e) {
        }
    }

    private static void setReminderAlarm(Activity context, String reqCode, long showDate, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) TicketApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("film_string", reqCode);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // 2 * 24 * 60 * 60 * 1000 = 172800000 ms, two days. RTC uses wall-clock time and does not
        // wake the device. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent
        // with the same request code.
        alarmManager.set(AlarmManager.RTC, showDate - 2 * 24 * 60 * 60 * 1000,
                PendingIntent.getBroadcast(TicketApplication.getInstance(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void cancelAllReminders(Activity context) {
        AppCache.setWantToRemind(false);
        ArrayList<String> remindList = AppCache.getOutlineRemindFilms();
        if (remindList != null) {
            AlarmManager alarmManager = (AlarmManager) TicketApplication.getInstance().getSystemService(Context.ALARM_SERVICE);

            for (String reqCode : remindList) {
                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                alarmIntent.putExtra("film_string", reqCode);
                alarmIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                String[] strings = reqCode.split("\\|");
                int requestCode = Integer.parseInt(strings[2]);

                Intent intent = new Intent(context, AlarmReceiver.class);
                // PendingIntent matching compares the intent's component, action, data and
                // categories but not extras, so this bare intent matches the alarm set with the
                // same request code.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(TicketApplication.getInstance(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
            }
            // The list is emptied in place and then saved; a null list is saved as null.
            remindList.clear();
        }
        AppCache.setOutlineRemindFilms(remindList);
    }

    /**
     * 移除提醒
     */
    public static void removeReminder(FilmSimpleVo filmSimpleVo) {
        ArrayList<String> remindList = AppCache.getOutlineRemindFilms();
        String reqCodePrefix = filmSimpleVo.getFilmName() + "|" + filmSimpleVo.getShowDate();
        String removedRecord = null;

        if (remindList != null) {
            // 查找需要移除的提醒
            for (String record : remindList) {
                // Only the first matching record is removed.
                if (record.contains(reqCodePrefix)) {
                    removedRecord = record;
                    break;
                }
            }

            if (removedRecord != null) {
                remindList.remove(removedRecord);
            }
        }
        AppCache.setOutlineRemindFilms(remindList);
    }

    /**
     * 保存推送设置并应用
     */
    public static void setPushEnabled(Activity context, boolean enabled) {
        // The choice is saved under PUSH_SETTING_KEY before it is applied.
        PrefsCache.getInstance(TicketBaseApplication.getInstance()).writeBoolean(PUSH_SETTING_KEY, enabled);
        applyPushSetting(context, enabled);
    }

    public static boolean isPushEnabled() {
        // The switch shows the reminder flag that applyPushSetting writes (enabled when never written).
        return AppCache.isWantToRemind();
    }

    public static void applyPushSetting(Activity context, boolean enabled) {
        if (enabled) {
            // 开启推送
            AccountIdCache.getInstance().save();
            AppCache.setWantToRemind(true);
        } else {
            // 关闭推送
            AccountIdCache.getInstance().clear();
            // cancelAllReminders also turns the reminder flag off, matching setWantToRemind(true)
            // in the other branch.
            cancelAllReminders(context);
        }
    }

    /**
     * 设置提醒
     *
     * @param isRemind
     */
    public static void setReminderFlag(boolean isRemind) {
        AppCache.setWantToRemind(isRemind);
    }

    public static boolean shouldShowWantToRemind() {
        // When the in-memory never-show flag is set, this returns true regardless of the reminder
        // flag. Otherwise the first operand below is always true, so the reminder flag decides.
        if (TicketApplication.neverShowWantToRemind) {
            return true;
        }

        return !TicketApplication.neverShowWantToRemind && AppCache.isWantToRemind();
    }

    public static void updateRemindState(boolean wantToRemind, boolean neverShowWantToRemind) {
        if (wantToRemind) {
            setReminderFlag(true);
        } else {
            // The in-memory flag is set on every decline; it is stored only when never-show was
            // also chosen.
            TicketApplication.neverShowWantToRemind = true;
            if (neverShowWantToRemind) {
                AppCache.setNeverShowWantToRemind(true);
            }
        }
    }
}
