/*
 * Demonstrates annotation-driven message handling: a WeakHandler built in onCreate maps message
 * codes to the annotated private methods, and the async task posts codes whose handlers then run
 * in their declared sequence. One code can trigger several methods, and one method can answer
 * several codes.
 */
package com.quanonix.ticket.common.callbackDiscreteness;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

public class HandlerDemo extends Activity {
    private static final int MSG_FIRST = 1;
    private static final int  MSG_SECOND = 2;
    private static final int  MSG_THIRD = 3;
    private static final int MSG_FOURTH = 4;
    /**
     * Created in onCreate and released in onDestroy; messages handled after release are dropped.
     */
    private WeakHandler<HandlerDemo> handler;
    /**
     * Read by reflection and passed as the first argument to handleFieldStep, because its
     * annotation lists this field name.
     */
    private String needField = "needField_Obj";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new WeakHandler<HandlerDemo>(this);
    }

    private void runAsyncTask() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {// 工作线程执行
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {// UI线程执行，在execute方法的线程中
                onTaskFinished(aVoid);
            }

            protected void onTaskFinished(Void aVoid) {
                // Posted before the second message on the same handler, so its handler runs first.
                handler.sendEmptyMessage(MSG_FIRST);
                Message msg = new Message();
                msg.what = MSG_SECOND;
                // The Integer 2 travels as msg.obj and becomes the last argument of
                // handleSecondStep, whose annotation asks for the result.
                msg.obj = MSG_SECOND;
                handler.sendMessage(msg);// 执行第二步，需要第一步返回的值
                super.onPostExecute(aVoid);

            }
        }.execute();
    }

    @InjectMethodMessage(invokeMethodMessage = @InjectOrderMessage(handlerWhat = MSG_FIRST))
    private void handleFirstStep() {
        Log.i("check", "getreturn");
    }

    @InjectMethodMessage(invokeMethodMessage = @InjectOrderMessage(handlerWhat = MSG_SECOND, sequence = 1), needReturnObj = "true")
    private void handleSecondStep(int getResult1) {
        Log.i("check", "getResult1 = " + getResult1);
    }

    /**
     * Registered under two codes: for the second message it runs after handleSecondStep (sequence
     * 2 after 1), and for the third message it runs before handleFourthStep.
     */
    @InjectMethodMessage(invokeMethodMessage = {@InjectOrderMessage(handlerWhat = MSG_SECOND, sequence = 2),
            @InjectOrderMessage(handlerWhat = MSG_THIRD, sequence = 1)})
    private void handleThirdStep() {
        Log.i("check", "getResult2");
    }

    @InjectMethodMessage(invokeMethodMessage = @InjectOrderMessage(handlerWhat = MSG_THIRD, sequence = 2))
    private void handleFourthStep() {
        Log.i("check", "getResult3");
    }

    @InjectMethodMessage(fields = "needField", invokeMethodMessage = @InjectOrderMessage(handlerWhat = MSG_FOURTH), needReturnObj = "true")
    private void handleFieldStep(String field, int getResult) {
        Log.i("check", "getResult4WithField——" + field + getResult);
    }

    @Override
    protected void onDestroy() {
        handler.release();
        super.onDestroy();
    }
}
