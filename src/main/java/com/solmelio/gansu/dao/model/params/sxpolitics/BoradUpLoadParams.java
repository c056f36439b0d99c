/*
 * Keeps the file outside the map; the upload test shows it sent as multipart part "file".
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

import java.io.File;

public class BoradUpLoadParams extends CommonParams {
    private final File file;

    public BoradUpLoadParams(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
