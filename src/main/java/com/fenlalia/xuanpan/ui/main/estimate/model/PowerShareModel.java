/*
 * Serializable so it can pass in Bundles; all four fields are plain strings and stay null until
 * set.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Content of a picture share: QQ uses title, content and url; WeChat uses title, dest and url.
 */
@Getter
@Setter
public class PowerShareModel implements Serializable {
    private String title;
    private String content;
    private String dest;
    private String url;
}
