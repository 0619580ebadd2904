/*
 * A reply whose data is its own type; word is the term and remark its text, both plain strings.
 */
package com.fenlalia.xuanpan.ui.main.estimate.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import lombok.Getter;
import lombok.Setter;

/**
 * A term and its explanation (名词解释).
 */
@Getter
@Setter
public class NounInterpretationModel extends BaseApiResponse<NounInterpretationModel> {
    private String word;
    private String remark;
}
