/*
 * Implemented by the receiver of a NetworkLoader download.
 */
package com.example.search.util;

/**
 * Gets the body of a download, on the loader's thread; empty when the download failed.
 */
public interface FileLoadCallback {
    void onFileLoaded(String body);
}
