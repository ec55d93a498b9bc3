/*
 * Turns a spreadsheet into Android string resource files. The rows of the first sheet give the
 * resource names, and every sheet, the first included, becomes one values-<sheet name>.xml file
 * under /sdcard. readExcel and readExcelV2 each run the same two passes. First they read the first
 * sheet into a list of LanuageEntity indexed by row number. Then they walk each sheet row by row
 * and pair row j with the key at list position j. The key list is local to each call, so calls
 * share no state beyond the singleton, and generateLanuageFile writes each finished document.
 */
package com.eldaza.lanuagexml.manager;

import com.android.baselibrary.utils.FileIOUtils;
import brivitor.netlibrary.utils.LoggUtils;
import com.eldaza.lanuagexml.bean.LanuageEntity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class LanuageCreatorManager {
    /**
     * Built on the first getInstance call and returned by every later call.
     */
    private static LanuageCreatorManager instance;
    /**
     * Used as the log tag for every LoggUtils call in this class.
     */
    private final String tag = "LanuageCreatorManager";

    /**
     * Private, so instances come only from getInstance.
     */
    private LanuageCreatorManager() {

    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one, under the class
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static LanuageCreatorManager getInstance() {
        if (instance == null) {
            synchronized (LanuageCreatorManager.class) {
                if (instance == null) {
                    instance = new LanuageCreatorManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the workbook at filePath and writes one resource file per sheet. Any exception is
     * printed and ends the call, so sheets after the failing one get no file. This covers an
     * unreadable file and a sheet with more rows than the first, where list.get(j) goes past the
     * end of the list.
     */
    public void readExcel(String filePath) {
        LoggUtils.i(tag, "filePath:" + filePath);
        Workbook workbook = null;
        try {
            //获取Excel
            workbook = WorkbookFactory.create(new FileInputStream(new File(filePath)));
            List<LanuageEntity> list = new ArrayList<>();
            //获取工作表，这里默认第一个工作表
            Sheet sheet = workbook.getSheetAt(0);
            //迭代器迭代行，列
            Iterator<Row> rowIterator = sheet.iterator();
            // Counts the rows the first sheet actually holds, not its last row number; later only
            // whether it is zero matters.
            int i = 0;
            while(rowIterator.hasNext()) { //行循环Excel表
                Row valueRow = rowIterator.next();
                LanuageEntity entity = new LanuageEntity();
                // The index is the count of rows seen so far, so with row 1 empty, the entity for
                // row 2 gets index 1 while sitting at list position 2.
                entity.setIndex(i);
                // Empty rows get a keyless entity, so list.get(j) is the key of row j.
                while (list.size() < valueRow.getRowNum()) {
                    list.add(new LanuageEntity());
                }
                // Example: with rows 0 and 3 present, row 0 leaves one entry; row 3 first pads
                // positions 1 and 2, then this entity lands at position 3.
                list.add(entity);
                i = i + 1;
                LoggUtils.i(tag, "row:" + i + "--->: ");
                //列循环获取列内容
                Iterator<Cell> cellIterator = valueRow.iterator();
                while (cellIterator.hasNext()) {
                    Cell cell = cellIterator.next();
                    //获取列内容类型
                    CellType cellType = cell.getCellTypeEnum();
                    String cellValue = "";
                    switch (cellType) {
                        case STRING:
                            // 当类型是文本的时候使用String获取数据
                            cellValue = cell.getStringCellValue();
                            break;
                        case NUMERIC:
                            // getNumericCellValue returns a double, so a cell holding 12 gives the
                            // text "12.0", both as a key and as a value.
                            cellValue = String.valueOf(cell.getNumericCellValue());
                            break;
                        default:
                            // This continue moves on to the next cell, so blank, boolean, formula
                            // and error cells never reach setKey.
                            continue;
                    }
                    // The entity was added once for its row, so the list lines up with the rows;
                    // a row with two text cells keeps its last value as the key.
                    entity.setKey(cellValue);
                    LoggUtils.i(tag, "value:" + cellValue);
                }
            }
            //循环获取工作表
            int sss = workbook.getNumberOfSheets();
            LoggUtils.i(tag, "sheetNum:" + sss);
            for (int s = 0; s < sss; s++){
                // i is fixed before this loop, so an empty first sheet skips every sheet, not only
                // the first.
                if (i == 0){
                    //第一个工作表没有行时不生成文件
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                // Opens the document with a fixed resources root that declares the Android tools
                // namespace and suppresses ResourceName checks.
                sb.append("<resources xmlns:tools=\"http://schemas.android.com/tools\" tools:ignore=\"ResourceName\">" +
                        "\n");
                Sheet sst = null;
                sst = workbook.getSheetAt(s);
                String sheetName = sst.getSheetName();
                LoggUtils.i(tag, "sheetName:" + sheetName);
                // getRow takes a zero-based index up to getLastRowNum and gives null for an empty
                // row, which is skipped.
                for (int j = 0; j <= sst.getLastRowNum(); j++) {//j标识行
                    Row valueRow = null;
                    //获取每一行
                    valueRow = sst.getRow(j);
                    if (valueRow == null) {
                        continue;
                    }
                    LoggUtils.i(tag, "row:" + 0);
                    Iterator<Cell> cellIterator = valueRow.iterator();
                    while (cellIterator.hasNext()) {
                        Cell cell = cellIterator.next();
                        //获取列内容
                        CellType cellType = cell.getCellTypeEnum();
                        String ss = "";
                        switch (cellType) {
                            case STRING:
                                ss = cell.getStringCellValue();
                                break;
                            case NUMERIC:
                                ss = String.valueOf(cell.getNumericCellValue());
                                break;
                            default:
                                continue;
                        }
                        LoggUtils.i(tag, "value:" + ss);
                        // The name is the key at position j of the list built from the first
                        // sheet, so every sheet is expected to line up row for row with it; each
                        // readable cell in a row adds its own string element.
                        // Ampersands, less-than signs and apostrophes are escaped for a string resource.
                        ss = ss.replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'");
                        // The & replacement runs before the < one, so the &lt; it produces is not
                        // escaped again. Example: key app_name at position 2 and a text cell "Tom
                        // & Jerry" in row 2 give <string name="app_name">Tom &amp; Jerry</string>.
                        sb.append("<string name=\"" + list.get(j).getKey() + "\">" + ss + "</string>");
                        sb.append("\n");
                    }
                }
                // Closes the root only after all rows of this sheet are appended, so each file
                // holds one complete document.
                sb.append("</resources>");
                // The file name comes straight from the sheet name; a sheet named zh-rCN gives
                // /sdcard/values-zh-rCN.xml.
                generateLanuageFile(new File("/sdcard/values-"+sheetName+".xml"),
                        sb.toString());
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets no signal that a file was not written.
            e.printStackTrace();
        }
    }

    /**
     * Runs the same reading and writing steps as readExcel and writes to the same /sdcard paths,
     * so calling both on one workbook targets the same files.
     */
    public void readExcelV2(String filePath) {
        LoggUtils.i(tag, "filePath:" + filePath);
        Workbook workbook = null;
        try {
            //获取Excel
            workbook = WorkbookFactory.create(new FileInputStream(new File(filePath)));
            List<LanuageEntity> list = new ArrayList<>();
            //获取工作表，这里默认第一个工作表
            Sheet sheet = workbook.getSheetAt(0);
            //迭代器迭代行，列
            Iterator<Row> rowIterator = sheet.iterator();
            int i = 0;
            while(rowIterator.hasNext()) { //行循环Excel表
                Row valueRow = rowIterator.next();
                LanuageEntity entity = new LanuageEntity();
                // As in readExcel, the index counts rows seen, while list position follows the row
                // number.
                entity.setIndex(i);
                // Empty rows get a keyless entity, so list.get(j) is the key of row j.
                while (list.size() < valueRow.getRowNum()) {
                    list.add(new LanuageEntity());
                }
                list.add(entity);
                i = i + 1;
                LoggUtils.i(tag, "row:" + i + "--->: ");
                //列循环获取列内容
                Iterator<Cell> cellIterator = valueRow.iterator();
                while (cellIterator.hasNext()) {
                    Cell cell = cellIterator.next();
                    //获取列内容类型
                    CellType cellType = cell.getCellTypeEnum();
                    String cellValue = "";
                    switch (cellType) {
                        case STRING:
                            // 当类型是文本的时候使用String获取数据
                            cellValue = cell.getStringCellValue();
                            break;
                        case NUMERIC:
                            cellValue = String.valueOf(cell.getNumericCellValue());
                            break;
                        default:
                            // Cells that are neither text nor number leave the key as it was.
                            continue;
                    }
                    entity.setKey(cellValue);
                    LoggUtils.i(tag, "value:" + cellValue);
                }
            }
            //循环获取工作表
            int sss = workbook.getNumberOfSheets();
            LoggUtils.i(tag, "sheetNum:" + sss);
            for (int s = 0; s < sss; s++){
                // An empty first sheet leaves i at zero, and then no sheet produces a file.
                if (i == 0){
                    //第一个工作表没有行时不生成文件
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("<resources xmlns:tools=\"http://schemas.android.com/tools\" tools:ignore=\"ResourceName\">" +
                        "\n");
                Sheet sst = null;
                sst = workbook.getSheetAt(s);
                String sheetName = sst.getSheetName();
                LoggUtils.i(tag, "sheetName:" + sheetName);
                // Walks every row number from 0 to the sheet's last row, so the loop position j
                // matches the list position set in the first pass.
                for (int j = 0; j <= sst.getLastRowNum(); j++) {//j标识行
                    Row valueRow = null;
                    //获取每一行
                    valueRow = sst.getRow(j);
                    if (valueRow == null) {
                        continue;
                    }
                    LoggUtils.i(tag, "row:" + 0);
                    Iterator<Cell> cellIterator = valueRow.iterator();
                    while (cellIterator.hasNext()) {
                        Cell cell = cellIterator.next();
                        //获取列内容
                        CellType cellType = cell.getCellTypeEnum();
                        String ss = "";
                        switch (cellType) {
                            case STRING:
                                ss = cell.getStringCellValue();
                                break;
                            case NUMERIC:
                                ss = String.valueOf(cell.getNumericCellValue());
                                break;
                            default:
                                continue;
                        }
                        LoggUtils.i(tag, "value:" + ss);
                        // Ampersands, less-than signs and apostrophes are escaped for a string resource.
                        ss = ss.replace("&", "&amp;").replace("<", "&lt;").replace("'", "\\'");
                        // Each readable cell of row j adds one element named by the first sheet's
                        // row j key. A sheet longer than the first throws here and stops the whole
                        // call.
                        sb.append("<string name=\"" + list.get(j).getKey() + "\">" + ss + "</string>");
                        sb.append("\n");
                    }
                }
                sb.append("</resources>");
                generateLanuageFile(new File("/sdcard/values-"+sheetName+".xml"),
                        sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the complete document to FileIOUtils in one call; the result of the write is not
     * checked.
     */
    private void generateLanuageFile(File filePath, String params) {
        FileIOUtils.writeFileFromString(filePath, params, false);
    }
}
