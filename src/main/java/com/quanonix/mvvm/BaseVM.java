/* com.quanonix.mvvm.BaseVM, of the app's MVVM library (written from its users): what a screen hands on
   to its view model (lifecycle, back and ensure taps), as TicketBaseActivity and the header bindings call it. */
package com.quanonix.mvvm;

import android.content.Intent;
import android.os.Bundle;

public interface BaseVM {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /** The state to save, or null to keep the activity's own. */
    Bundle onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void clickBack();

    void ensure();

    void destroy();
}
