package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One loan product: ids, link and open type, amount range and the texts shown for it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoanBean implements Serializable {
    private int tid;
    private String tname;
    private String logo;
    private String url;
    private int type;
    /**
     * lamount and gamount are the amount range as numbers; amount, term and tate are the display
     * texts.
     */
    private int lamount;
    private int gamount;
    private String amount;
    private String term;
    private String tate;
    private String feature;
}
