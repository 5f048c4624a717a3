/*
 * Holds one film's full detail: names, credits, rating, media lists, plot, activities, comments,
 * privilege tags and the viewer's flags. Nested lists reuse ActivitySimpleMo, FilmCommentMo and
 * PrivilegeTagSimpleMo.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class FilmSimpleMo extends BaseMo implements Serializable {
    public List<ActivitySimpleMo> activities;
    public String activityTag;
    public String actors;
    public int commentTotalCount;
    public List<FilmCommentMo> comments;
    public String country;
    public String customRating;
    public String directors;
    public String duration;
    public String extPoster;
    public String filmCensorRating;
    public String filmEnName;
    public String filmId;
    public String filmName;
    public String filmTrailer;
    public String filmType;
    public String filmVersion;
    public List<String> largeStills;
    public String lightComment;
    public List<String> mainactorPhotos;
    public String maxVersion;
    /**
     * myComment is a single FilmCommentMo kept apart from the comments list and may be null.
     */
    public FilmCommentMo myComment;
    public String plot;
    public String poster;
    public List<PrivilegeTagSimpleMo> privilegeTags;
    public boolean purchased;
    public String rating;
    public String showCommentBtn;
    /**
     * showDate is a long while showTime is a String; the two are separate fields and nothing here
     * derives one from the other.
     */
    public long showDate;
    public String showStatus;
    public String showTime;
    public List<String> stills;
    public boolean wantToSee;
    public long wantToSeeCount;
}
