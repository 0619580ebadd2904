/*
 * Each banner is also the response type, whose data is a list of banners; imgpath, type and path
 * are plain strings.
 */
package com.fenlalia.xuanpan.ui.main.home.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One home banner: its picture, and the type and address it opens.
 */
@Getter
@Setter
public class BannerModel extends BaseApiResponse<List<BannerModel>> {
    private String imgpath;
    private String type;
    private String path;
}
