package btime.com.br.app.model;

import java.io.File;

/**
 * Event asking the screen to open a downloaded file.
 */
public class OpenFile {

    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
