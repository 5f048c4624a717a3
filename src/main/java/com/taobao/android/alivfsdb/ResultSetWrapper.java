/*
 * Row cursor over a cipherdb statement: moveToNext steps the statement, and each getter reads a
 * column by index or by name, passing the call straight to the statement. close closes the
 * statement and then notifies an optional listener, so an owner can learn when the result set is
 * no longer in use.
 */
package com.taobao.android.alivfsdb;

public class ResultSetWrapper {

    public static final int TYPE_INTEGER = 1;
    public static final int TYPE_FLOAT = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_BLOB = 4;
    public static final int TYPE_NULL = 5;

    /**
     * Notified after the statement closes; may be null.
     */
    private IResultSetCloseListener closeListener;

    com.taobao.android.cipherdb.Statement cursor = null;


    public ResultSetWrapper(com.taobao.android.cipherdb.Statement statement){
        cursor = statement;
    }


    public void setCloseListener(IResultSetCloseListener listener){
        closeListener = listener;
    }

    public void close(){
        // The statement is closed before the listener runs, so the listener sees the cursor
        // already released.
        cursor.close();
        if (closeListener != null){
            closeListener.onResultSetClose();
        }
    }

    public boolean moveToNext(){
        return cursor.step();
    }

    public int getInt(int columnIndex){
        return cursor.getInt(columnIndex);
    }

    public int getInt(String columnName){
        return cursor.getInt(columnName);
    }

    public long getLong(int columnIndex){
        return cursor.getLong(columnIndex);
    }

    public long getLong(String columnName){
        return cursor.getLong(columnName);
    }

    public double getDouble(int columnIndex){
        return cursor.getDouble(columnIndex);
    }

    public double getDouble(String columnName){
        return cursor.getDouble(columnName);
    }

    public String getString(int columnIndex){
        return cursor.getString(columnIndex);
    }

    public String getString(String columnName){
        return cursor.getString(columnName);
    }

    public byte[] getBlob(int columnIndex){
        return cursor.getBytes(columnIndex);
    }

    public byte[] getBlob(String columnName){
        return cursor.getBytes(columnName);
    }

    public int getType(int columnIndex){
        return cursor.getType(columnIndex);
    }

    public int getType(String columnName ){ return cursor.getType(columnName); }


    public int getColumnIndex(String columnName){
        return cursor.getIndex(columnName);
    }

    public String getColumnName(int columnIndex){
        return cursor.getName(columnIndex);
    }

    public int getColumnCount(){
        return cursor.getCount();
    }

}
