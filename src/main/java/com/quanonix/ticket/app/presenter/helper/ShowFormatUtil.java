/*
 * Splits a film format name into its parts for display, treating 2D, 3D and 4D as separable tags.
 */
package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.common.util.StringUtil;

public class ShowFormatUtil {
    /**
     * filmTypeName 不为空且不是2D或3D时，返回只包含它的数组，否则返回null
     */
    public static String[] parseSingleFilmType(String filmTypeName){
        if (StringUtil.isBlankText(filmTypeName)) {
            return null;
        }
        // The trimmed value is compared, but the original is returned, so "IMAX " gives ["IMAX "].
        if("2D".equalsIgnoreCase(filmTypeName.trim()) || "3D".equalsIgnoreCase(filmTypeName.trim())){
            return null;
        }

        return new String[]{filmTypeName};
    }

    /**
     * 根据 filmTypeName 拆分出所有的 filmType<br/>
     * 如：<br/>
     * 输入filmTypeName=2DRealD  返回 str[0]=2D str[1]=RealD<br/>
     * 只包含2D  返回null
     */
    public static String[] parseFilmTypes(String filmTypeName){
        if(StringUtil.isBlankText(filmTypeName))
            return null;

        if("2D".equalsIgnoreCase(filmTypeName.trim())){
            return null;
        }

        String tempFilmTypeName = filmTypeName.replaceAll(" ", "");
        // Spaces are removed, then the greedy groups move the last 2D, 3D or 4D to the front: "2D
        // RealD" gives ["2D", "RealD"], "IMAX3D" gives ["3D", "IMAX"], and "IMAX" gives ["IMAX"].
        return tempFilmTypeName.replaceAll("(.*)(2D|3D|4D)(.*)", "$2 $1$3").split(" +");
    }

}
