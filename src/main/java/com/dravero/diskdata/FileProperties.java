/*
 * Holds one scan row and writes it to a Parcel, so MainFileScanService can put lists of these rows
 * into its broadcast Intent. CREATOR reads the fields back in the same order that writeToParcel
 * wrote them.
 */
package com.dravero.diskdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * FileProperties
 * A file's name, path, size and extension; for an extension row the size is its number of files
 */
public class FileProperties implements Parcelable {
    private String fileName, filepath, fileExtention;
    private Long fileSize;

    public FileProperties(String fileName, String filepath, Long fileSize, String fileExtention) {
        this.fileName = fileName;
        this.filepath = filepath;
        this.fileSize = fileSize;
        this.fileExtention = fileExtention;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilepath() {
        return filepath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filepath);
        // writeLong unboxes fileSize, so it must not be null. The string fields may be null: the
        // extension rows built by the scan pass a null path.
        dest.writeLong(fileSize);
        dest.writeString(fileExtention);
    }

    public static final Creator<FileProperties> CREATOR = new Creator<FileProperties>() {
        @Override
        public FileProperties createFromParcel(Parcel in) {
            // The reads run in the write order (name, path, size, extension), which is also the
            // constructor's parameter order. Changing either order swaps fields without any error.
            return new FileProperties(in.readString(), in.readString(), in.readLong(), in.readString());
        }

        @Override
        public FileProperties[] newArray(int size) {
            return new FileProperties[size];
        }
    };
}
