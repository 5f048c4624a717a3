/*
 * Wraps a SoldSeatThemeMo, held in BaseVo's mo field, for seat-theme display. The getters give ""
 * or 0 when mo is null, and the dates are parsed from strings with parseLongSafe. setImageFileList
 * walks an unpacked theme folder and splits its files into one legend path and a list of image
 * paths.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.SoldSeatThemeMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已售座位主题viewModel
 */
public class SoldSeatThemeVo extends BaseVo<SoldSeatThemeMo>  implements Serializable {
    /**
     * The marker is matched against the full absolute path, so a file inside a folder whose name
     * contains it also counts as the legend.
     */
    private final String LEGEND = "legend";
    private List<String> imageFileList = new ArrayList<>();
    private String legendFilePath;

    public SoldSeatThemeVo(SoldSeatThemeMo mo){
        super(mo);
    }

    public String getThemeCode(){
        return mo != null ? mo.themeCode : "";
    }

    public long getEffectDate(){
        return mo != null ? StringUtil.parseLongSafe(mo.effectDate) : 0;
    }

    public long getExpiredDate(){
        return mo != null ? StringUtil.parseLongSafe(mo.expiredDate) : 0;
    }

    public String getLegend(){
        return mo != null && !StringUtil.isNullOrEmpty(mo.legend) ? mo.legend : "";
    }

    /**
     * Unlike getLegend, a null zipUrl on a present mo is returned as null.
     */
    public String getZipUrl(){
        return mo != null ? mo.zipUrl : "";
    }

    public List<String> getImageFileList() {
        return imageFileList;
    }

    public long getModifyDate(){
        return mo != null ? StringUtil.parseLongSafe(mo.modifyDate) : 0;
    }

    /**
     * Descends into subfolders recursively. A missing path or a plain file adds nothing. Paths are
     * appended and never cleared, so scanning the same folder twice lists each image twice.
     */
    public void setImageFileList(File folderFile) {
        if(folderFile != null && folderFile.exists() && folderFile.isDirectory()){
            File[] imagFiles = folderFile.listFiles();
            for(File eachFile: imagFiles){
                if(eachFile.isDirectory()){
                    setImageFileList(eachFile);
                }else{
                    String fileName = eachFile.getAbsolutePath();
                    if(fileName.contains(LEGEND)){
                        // When several files match, the last one visited in listFiles order wins.
                        legendFilePath = fileName;
                    }else{
                        imageFileList.add(eachFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    public String getLegendFilePath() {
        return legendFilePath;
    }
}
