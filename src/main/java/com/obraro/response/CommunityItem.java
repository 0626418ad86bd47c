/*
 * Holds one community article as plain fields with getters and setters: identifiers for the
 * article, its author and its subject, the title, body text without HTML, a title picture URL,
 * creation time, praise and thumbnail counts, a recommend flag and a list of attachments. The test
 * suite fills it by parsing JSON with JsonUtils and saves and reloads it through CommunityDao.
 */
package com.obraro.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A community article: title, picture(s), praise count and where it belongs (subject, author).
 */
public class CommunityItem implements Serializable {
    private int id;
    private int userId;
    private int subjectId;
    private String title;
    /**
     * These two fields have getters but no setters, so through this class's methods they can only
     * be read.
     */
    private String contentNoHtml;
    private String titlePicUrl;
    private String createTimeStr;
    /**
     * The praise and thumbnail counts are kept as text exactly as received, so callers show or
     * compare them as strings and do no arithmetic on them.
     */
    private String praiseCount;
    private int isRecommend;
    private String thumbnailCount;
    /**
     * This list is null until set, like every reference field here. Serializing an item also
     * serializes this list, and so each attachment in it.
     */
    private ArrayList<CommunityIconItem> omsAttachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentNoHtml() {
        return contentNoHtml;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getThumbnailCount() {
        return thumbnailCount;
    }

    public void setThumbnailCount(String thumbnailCount) {
        this.thumbnailCount = thumbnailCount;
    }

    public ArrayList<CommunityIconItem> getOmsAttachments() {
        return omsAttachments;
    }

    public void setOmsAttachments(ArrayList<CommunityIconItem> omsAttachments) {
        this.omsAttachments = omsAttachments;
    }
}
