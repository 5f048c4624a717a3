package com.quanonix.ticket.app.presenter.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.activity.FilmDetailActivity;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.common.util.SharedPrefsUtil;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // The "film_string" extra is a prefs key, not the film itself. A missing or unreadable
        // entry posts nothing.
        FilmSimpleVo filmSimpleVo = SharedPrefsUtil.getObject(context, intent.getStringExtra("film_string"), FilmSimpleVo.class);
        if (filmSimpleVo != null) {
            String string = context.getResources().getString(R.string.remind_title, new Object[]{filmSimpleVo.getFilmName()});
            CharSequence string2 = context.getResources().getString(R.string.remind_content, new Object[]{filmSimpleVo.getFilmName()});
            Intent intent2 = new Intent(context, NewMainActivity.class);
            intent2.setFlags(268435456);
            Intent intent3 = new Intent(context, FilmDetailActivity.class);
            intent3.putExtra("film", filmSimpleVo);
            // Main activity comes first in the stack, so backing out of the film detail lands on
            // the main screen.
            Intent[] intentArr = new Intent[]{intent2, intent3};
            int notifyId = new Random().nextInt(100);
            PendingIntent activities = PendingIntent.getActivities(TicketApplication.getInstance(), notifyId, intentArr, 134217728);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.app_icon).setContentTitle(string).setContentText(string2).setContentIntent(activities).setAutoCancel(true).setDefaults(-1);
            // Ids are drawn from 0–99. A new notification with an id already showing replaces it.
            notificationManager.notify(notifyId, builder.build());
            PushAlarmHelper.removeReminder(filmSimpleVo);
        }
    }
}
