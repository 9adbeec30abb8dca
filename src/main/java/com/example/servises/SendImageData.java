package com.example.servises;

/**
 * One image waiting for upload: its file name and its local path.
 */
public class SendImageData {
    private String imageName, imagePath;

    public SendImageData(String imageName, String imagePath) {
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
