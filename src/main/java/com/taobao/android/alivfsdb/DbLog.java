/*
 * Static logging and statistics helper that forwards success, failure and metric records to one
 * pluggable logger, and does nothing while no logger is set. Two stat registrations exist, one
 * general and one for the cipher database, and static flags guard each so repeated calls skip
 * re-registration. The query and execute paths in VfsDatabase call registerStat before queuing
 * each request.
 */
package com.taobao.android.alivfsdb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DbLog {

    public static boolean statRegistered = false;
    public static boolean cipherStatRegistered = false;

    public static final String TAG = "AliVfsDB";
    public static final String STAT_NAME = "AliVfsDBStat";
    public static final String CIPHER_STAT_NAME = "CipherDBStat";

    public static final String KEY_TYPE = "Type";
    public static final String KEY_OPERATION = "Operation";

    public static final String OP_INIT = "Init";

    public static final String TAG_SQL_QUERY = "SQLQuery";
    public static final String TAG_SQL_UPDATE = "SQLUpdate";
    public static final String TAG_SQL_OPERATION = "SQLOperation";

    public static final String TAG_SQL_EXT_QUERY = "SQLExtQuery";
    public static final String TAG_SQL_EXT_UPDATE = "SQLExtUpdate";
    public static final String TAG_SQL_EXT_OPERATION = "SQLExtOperation";

    public static final String OP_QUERY = "Query";
    public static final String OP_UPDATE = "Update";

    public static final String TAG_SQL_COST = "SQLCost";

    /**
     * Null disables all logging and stat registration.
     */
    public static IDBLogger logger;

    public static void logSuccess(String op, String args){
        if (logger != null) logger.commitSuccess(TAG,op,args);
    }
    public static void logFailure(String operation,DbError error, String args){
        // The error must be non-null whenever a logger is set, since its code and message are read
        // directly; the code is sent as a decimal string, so -9 becomes "-9".
        if (logger != null) logger.commitFail(TAG,operation,args,Integer.toString(error.code),error.message);
    }

    public static void registerStat(){
        // The flag is set only after a register call is actually made, so while no logger is set,
        // registration is retried on later calls.
        if (logger != null && !statRegistered) {
            List<String> measure = new ArrayList<>();
            measure.add(TAG_SQL_COST);
            List<String> dimen = new ArrayList<>();
            dimen.add(KEY_TYPE);
            dimen.add(KEY_OPERATION);
            logger.register(TAG,STAT_NAME,measure,dimen);
            statRegistered = true;
        }
    }
    public static void registerCipherStat(){
        if (logger != null && !cipherStatRegistered) {
            List<String> measure = new ArrayList<>();
            measure.add(TAG_SQL_COST);
            List<String> dimen = new ArrayList<>();
            // Cipher stats use the operation as their only dimension, unlike the general stat,
            // which also has a type dimension.
            dimen.add(KEY_OPERATION);
            logger.register(TAG,CIPHER_STAT_NAME,measure,dimen);
            cipherStatRegistered = true;
        }
    }


    public static  void log(String tag, Map<String,Object> m, Map<String,Object> d){
        if (logger != null) {
            logger.commit(TAG,tag,m,d);
        }
    }

    public static double currentTimeSeconds(){
        // Milliseconds divided by 1000 give seconds with a fraction, so 1500 ms becomes 1.5.
        return (double)System.currentTimeMillis()/1000.f;
    }
}
