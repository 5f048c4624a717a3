/*
 * OutputStream over a RandomAccessFile that is sized up front to the given length. seekTo lets
 * writes resume at any offset, and every write goes to the current file pointer.
 */
package com.huawei.hms.update.download;

import com.huawei.hms.util.IoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class PreallocatedFileOutputStream extends OutputStream {
    private RandomAccessFile file;

    public PreallocatedFileOutputStream(File file, int size) throws IOException {
        try {
            // In "rwd" mode each write of file content is synced to the storage device before it
            // returns.
            this.file = new RandomAccessFile(file, "rwd");
            // setLength grows or truncates the file to size. If it fails, the open file is closed
            // before rethrowing; a FileNotFoundException from opening has nothing to close.
            this.file.setLength(size);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException ioException) {
            IoUtils.closeQuietly(this.file);
            throw ioException;
        }
    }

    @Override
    public void close() throws IOException {
        this.file.close();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        this.file.write(buffer, offset, count);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // A single byte is routed through the array write, so subclass overrides of that method
        // also count it.
        write(new byte[]{(byte) oneByte}, 0, 1);
    }

    public void seekTo(long position) throws IOException {
        this.file.seek(position);
    }
}
