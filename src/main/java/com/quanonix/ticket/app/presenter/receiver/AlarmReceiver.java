/*
 * Turns an alarm broadcast into a film reminder. The film_string extra is passed to
 * SharedPrefsUtil.getObject to obtain a FilmSimpleVo. If one is returned, a notification is posted
 * whose tap opens the main screen with film details on top, and then the stored reminder is
 * removed.
 */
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
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        FilmSimpleVo filmSimpleVo = SharedPrefsUtil.getObject(context, intent.getStringExtra("film_string"), FilmSimpleVo.class);
        // When no film comes back, nothing is posted and no reminder is removed.
        if (filmSimpleVo != null) {
            String title = context.getResources().getString(R.string.remind_title, new Object[]{filmSimpleVo.getFilmName()});
            CharSequence content = context.getResources().getString(R.string.remind_content, new Object[]{filmSimpleVo.getFilmName()});
            Intent mainIntent = new Intent(context, NewMainActivity.class);
            // This flag is needed because the activity stack is started from outside an activity.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent filmDetailIntent = new Intent(context, FilmDetailActivity.class);
            filmDetailIntent.putExtra("film", filmSimpleVo);
            // getActivities builds this array as a back stack, so pressing back from the film
            // details returns to the main screen.
            Intent[] intents = new Intent[]{mainIntent, filmDetailIntent};
            // The random id from 0 to 99 is both the request code and the notification id. A
            // repeated id replaces the earlier notification, and FLAG_UPDATE_CURRENT refreshes the
            // extras of its pending intent.
            int notifyId = new Random().nextInt(100);
            PendingIntent contentIntent = PendingIntent.getActivities(TicketApplication.getInstance(), notifyId, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.app_icon).setContentTitle(title).setContentText(content).setContentIntent(contentIntent).setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL);
            notificationManager.notify(notifyId, builder.build());
            PushAlarmHelper.removeReminder(filmSimpleVo);
        }
    }
}
