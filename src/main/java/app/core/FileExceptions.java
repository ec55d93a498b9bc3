/*
 * Builds a FileSystemException from a message and returns it without throwing, so the caller
 * decides whether to throw it.
 */
package app.core;

import java.nio.file.FileSystemException;

public abstract class FileExceptions {
    public static FileSystemException fileException(String str) {
        return new FileSystemException(str);
    }
}
