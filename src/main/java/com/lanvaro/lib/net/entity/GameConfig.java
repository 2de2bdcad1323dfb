package com.lanvaro.lib.net.entity;

/**
 * A game key configuration shared through the web service. keboardValue is the wheel profile in
 * hex (its first byte is the mode); the texts come in Chinese (no prefix), Japanese and English.
 * type, status and driveType are the list's filters (driveType = the console, see
 * GamePlatform.getRecommType). The field names are the service's JSON keys, spelling included.
 */
public class GameConfig {
    private Long id;
    private String account;
    private String keyboardName;
    private String keboardValue;
    private String description;
    private String descriptionUrl;
    private String japaneseKeyboardName;
    private String japaneseDescription;
    private String japaneseDescriptionUrl;
    private String englishKeyboardName;
    private String englishDescription;
    private String englishDescriptionUrl;
    private String backgroundUrl;
    private String filePath;
    private int width;
    private int heigh;
    private int driveType;
    private int type;
    private int status;

    public String getKeyboardName() {
        return keyboardName;
    }

    public void setKeyboardName(String keyboardName) {
        this.keyboardName = keyboardName;
    }

    public String getKeboardValue() {
        return keboardValue;
    }

    public void setKeboardValue(String keboardValue) {
        this.keboardValue = keboardValue;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getJapaneseKeyboardName() {
        return japaneseKeyboardName;
    }

    public String getJapaneseDescription() {
        return japaneseDescription;
    }

    public String getJapaneseDescriptionUrl() {
        return japaneseDescriptionUrl;
    }

    public String getEnglishKeyboardName() {
        return englishKeyboardName;
    }

    public String getEnglishDescription() {
        return englishDescription;
    }

    public String getEnglishDescriptionUrl() {
        return englishDescriptionUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeigh(int heigh) {
        this.heigh = heigh;
    }

    public void setDriveType(int driveType) {
        this.driveType = driveType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "GameConfig{id=" + id + ", keyboardName=" + keyboardName + ", driveType=" + driveType + "}";
    }
}
