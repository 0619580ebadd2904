/*
 * Describes one H5 page entry. The class is also the reply type, so a reply's data parses as a
 * list of these entries.
 */
package com.fenlalia.xuanpan.ui.main.home.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One H5 address; type "1" agreement, "2" questions, "3" help page, "4" red envelope page.
 */
@Getter
@Setter
public class UrlModel extends BaseApiResponse<List<UrlModel>> {
    private String type;
    private String url;
}
