/*
 * A reply whose data is its own type; share_img is the thumbnail address and share_word the body
 * text.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * Share text and thumbnail for a web-page share.
 */
@Getter
@Setter
public class ShareModel extends BaseApiResponse<ShareModel> {
    private String title;
    private String share_word;
    private String share_img;
}
