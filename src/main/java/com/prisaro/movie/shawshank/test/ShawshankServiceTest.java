/*
 * Declares a sample service pair: an abstract ShawshankService subtype that adds a doTask
 * contract, and an implementation whose lifecycle hooks defer to the empty base versions and whose
 * doTask only logs.
 */
package com.prisaro.movie.shawshank.test;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.prisaro.movie.shawshank.utils.ShawshankLog;

public class ShawshankServiceTest {

    public abstract class ShawshankTestService extends ShawshankService {
        public abstract void doTask();
    }

    public class ShawshankTestServiceImpl extends ShawshankTestService {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void doTask() {
            ShawshankLog.d("ShawshankTestServiceImpl", "doTask");
        }
    }
}
