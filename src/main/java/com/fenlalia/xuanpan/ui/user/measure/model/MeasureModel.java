/*
 * One record in the name-test book, with an id, a name and a time text. A list reply parses as
 * List<MeasureModel>.
 */
package com.fenlalia.xuanpan.ui.user.measure.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 测名额册的一条记录；回复的 data 是它的列表
 */
@Getter
@Setter
public class MeasureModel extends BaseApiResponse<List<MeasureModel>> {
    private String id;
    private String name;
    private String ctimestr;
}
