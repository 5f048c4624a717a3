package com.taobao.alivfsadapter.db;

import com.taobao.alivfsadapter.BaseStorage;
import com.taobao.alivfsadapter.Storage;

/**
 * A Storage used to wrap dual-mode storage that using db and file as backend.
 * Reads are dispatched to the file-backed storage only, deletes go to both.
 */
public class DualModeAdapter extends Storage{
    /**
     * Both backends are built together in the constructor and never reassigned.
     */
    private final Storage dbStorage;
    private final Storage fileStorage;

    public DualModeAdapter(String name, int access) {
        this(name, null, access);
    }

    public DualModeAdapter(String name, String key, int access) {
        super(name, key, access);
        // Checked exceptions from either backend are rethrown unchecked, so construction either
        // sets both fields or fails.
        try {
            dbStorage = new DbStorage(name, key, access);
            fileStorage = new FileStorage(name, key, access);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public BaseStorage open(String optMode) throws Exception {
        return open(optMode, null);
    }

    @Override
    public BaseStorage open(String optMode, Object[] delegate) throws Exception {
        //! DualMode: Read data only from file
        return fileStorage.open(optMode, delegate);
    }

    @Override
    public boolean delete(String path) throws Exception {
        return delete(path, null);
    }

    @Override
    public boolean delete(String path, Object[] delegate) throws Exception {
        // delete from the file storage only if the db storage delete succeeded
        boolean success = dbStorage.delete(path, delegate);
        // A failed db delete returns false right away. The result is true only when both backends
        // report success.
        return success ? fileStorage.delete(path, delegate) : success;
    }

    @Override
    public int getVersion() {
        // The version comes from the file backend only, like reads.
        return fileStorage.getVersion();
    }

    /**
     * Get db-backed storage.
     * @return db-backed storage.
     */
    Storage getDbStorage() {
        return dbStorage;
    }

    /**
     * Get file-backed storage.
     * @return file-backed storage.
     */
    Storage getFileStorage() {
        return fileStorage;
    }

}
