/*
 * Plain holder, with Lombok accessors, for one banner's image address.
 */
package com.fenlalia.xuanpan.ui.main.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A banner picture address.
 */
@Getter
@Setter
public class Banner {
    private String imgUrl;
}
