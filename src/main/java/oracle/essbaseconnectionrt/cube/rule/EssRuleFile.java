/*
 * Wraps an Essbase rules-file object and keeps extra connection details beside it: datasource
 * type, protocol, URI, login credentials, flat-file delimiter, skip-line count, header flag,
 * streaming flag and language. Most methods pass straight through to the wrapped EssRFRulesFile.
 * setEssLang and setDatasourceType also translate their argument into settings on it. The
 * dimension builder reads the file name, datasource type and credentials from here when uploading
 * and building.
 */
package oracle.essbaseconnectionrt.cube.rule;

import com.essbase.api.rulefile.EssRFDataSource;
import com.essbase.api.rulefile.EssRFDataloadProperties;
import com.essbase.api.rulefile.EssRFDimbuildProperties;
import com.essbase.api.rulefile.EssRFDimensionProperties;
import com.essbase.api.rulefile.EssRFField;
import com.essbase.api.rulefile.EssRFRulesFile;

import java.io.File;

public class EssRuleFile {

    /**
     * Values stored in _dsType. Only DS_TYPE_FLATFILE changes the wrapped file in
     * setDatasourceType, and the dimension builder skips the build step for it.
     */
    public static final short DS_TYPE_UNKNOWN      = -1;

    public static final short DS_TYPE_FLATFILE     = 0;

    public static final short DS_TYPE_ODBC         = 1;

    public static final short DS_TYPE_EPMA         = 2;

    // flag for streaming support
    private boolean _isStreaming = false;

    // datasource- supported types are flat file, odbc and epma at this time
    // see above constant defn
    private short _dsType = DS_TYPE_FLATFILE;

    /**
     * Protocol and URI are held only by this wrapper and are never passed to rfRuleFile.
     */
    private String _protocol = null;

    private String _uri = null;

    /**
     * Credentials default to empty strings rather than null and are passed as-is to the server
     * build call.
     */
    private String loginUserName = "";

    private String loginPassword = "";

    /**
     * Created by every constructor, so it is non-null after construction.
     */
    private EssRFRulesFile rfRuleFile = null;

    private String fileDelimeter = null;

    /**
     * Kept only in this wrapper. Being boxed, it can be set to null through its setter.
     */
    private Integer fileSkipLines = -1;

    private Boolean isFileHeader = false;
    
    /**
     * Stays null until setEssLang is called.
     */
    private String essLang = null;

    public EssRuleFile() {
        rfRuleFile = new EssRFRulesFile();
    }

    public EssRuleFile(short essRelease) {
        rfRuleFile = new EssRFRulesFile(essRelease);
    }

    /**
     * Sets name, BPM and XOLAP flags on the new rules object in one step.
     */
    public EssRuleFile(String ruleFileName, short essRelease, boolean isBPM, boolean isXOLAP) {
        rfRuleFile = new EssRFRulesFile(essRelease);
        rfRuleFile.setRuleFileName(ruleFileName);
        rfRuleFile.setBpmRules(isBPM);
        rfRuleFile.setXolap(isXOLAP);
    }

    public void setEssLang(String essLang) {
        this.essLang = essLang;
        // encoding 2 is UTF-8, 1 is locale-based
        if ("utf8".equalsIgnoreCase(essLang)) {
            rfRuleFile.setEncoding((short) 2);            
        } else {
            // Every other value, including null, selects locale-based encoding and is passed on
            // unchanged as the locale.
            rfRuleFile.setEncoding((short) 1);
            rfRuleFile.setLocale(essLang);
        }
    }
    
    public String getEssLang() {
        return this.essLang;
    }

    public void setStreaming(boolean isStreaming) {
        _isStreaming = isStreaming;
    }

    public boolean isStreaming() {
        return _isStreaming;
    }

    public void setDatasourceType(short dsType) {
        _dsType = dsType;
        //if this is for flat file - need rf api to set the flag
        if (dsType == DS_TYPE_FLATFILE) {
            rfRuleFile.setFlatFileBased(true);
        }
    }

    public short getDatasourceType() {
        return _dsType;
    }

    public void setDatasourceName(String dsName) {
        rfRuleFile.getDatasource().setName(dsName);
    }

    public String getDatasourceName() {
        return rfRuleFile.getDatasource().getName();
    }

    public void setDatasourceProtocol(String protocol) {
        _protocol = protocol;
    }

    public String getDatasourceProtocol() {
        return _protocol;
    }

    public void setDatasourceURI(String uri) {
        _uri = uri;
    }

    public String getDatasourceURI() {
        return _uri;
    }

    public void setLoginUserName(String userName) {
        loginUserName = userName;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginPassword(String password) {
        loginPassword = password;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setFileDelimeter(String delimeter) {
        fileDelimeter = delimeter;
    }

    public String getFileDelimeter() {
        return fileDelimeter;
    }

    public void setFileSkipLines(Integer skipLines) {
        fileSkipLines = skipLines;
    }

    public Integer getFileSkipLines() {
        return fileSkipLines;
    }

    public void setIsFileHeader(Boolean isHeader) {
        isFileHeader = isHeader;
    }

    public Boolean getIsFileHeader() {
        return isFileHeader;
    }

    public void setRuleFileName(String ruleFileName) {
        rfRuleFile.setRuleFileName(ruleFileName);
    }

    public String getRuleFileName() {
        return rfRuleFile.getRuleFileName();
    }

    /**
     * Derives the server object name by dropping the directory and the last four characters. On
     * Windows, "C:\rules\Sales.rul" gives start 8+1=9 and end 18-4=14, so "Sales". Returns null
     * when no rule file name has been set.
     */
    public String getObjectRuleName() {
        String ruleFileName = rfRuleFile.getRuleFileName();
        if (ruleFileName == null)
            return null;
        else {
            String objRuleName =
                ruleFileName.substring(ruleFileName.lastIndexOf(File.separator) + 1,
                                       ruleFileName.length() - 4);
            return objRuleName;
        }
    }

    public void setBpmRules(boolean isBpmRules) {
        rfRuleFile.setBpmRules(isBpmRules);
    }

    public boolean getBpmRules() {
        return rfRuleFile.getBpmRules();
    }

    /**
     * Returns the wrapped object's status code unchanged.
     */
    public int write() {
        return rfRuleFile.write();
    }

    public void setTimestamp(long timestamp) {
        rfRuleFile.setTimestamp(timestamp);
    }

    public long getTimestamp() {
        return rfRuleFile.getTimestamp();
    }

    public void setDatasource(EssRFDataSource rfDataSource) {
        rfRuleFile.setDatasource(rfDataSource);
    }

    public EssRFDataSource getDatasource() {
        return rfRuleFile.getDatasource();
    }

    public void setDataloadProperties(EssRFDataloadProperties prp) {
        rfRuleFile.setDataloadProperties(prp);
    }

    public EssRFDataloadProperties getDataloadProperties() {
        return rfRuleFile.getDataloadProperties();
    }

    public void setDimbuildProperties(EssRFDimbuildProperties prp) {
        rfRuleFile.setDimbuildProperties(prp);
    }

    public EssRFDimbuildProperties getDimbuildProperties() {
        return rfRuleFile.getDimbuildProperties();
    }

    public int getFieldCount() {
        return rfRuleFile.getFieldCount();
    }

    public void addField(EssRFField field) {
        rfRuleFile.addField(field);
    }

    /**
     * Unlike the single-argument overload, this inserts the field at the given index instead of
     * appending it.
     */
    public void addField(int index, EssRFField field) {
        rfRuleFile.addField(index, field);
    }

    public EssRFField getField(int index) {
        return rfRuleFile.getField(index);
    }

    public void removeField(int index) {
        rfRuleFile.removeField(index);
    }

    public void moveField(int pos, int newPos) {
        rfRuleFile.moveField(pos, newPos);
    }

    public void splitField(int fieldNo, int size) {
        rfRuleFile.splitField(fieldNo, size);
    }

    public void createColumn(short pos, String text) {
        rfRuleFile.createColumn(pos, text);
    }

    public void createColumn(short pos, short count, short[] columnList) {
        rfRuleFile.createColumn(pos, count, columnList);
    }

    public void joinColumns(short count, short[] columnList) {
        rfRuleFile.joinColumns(count, columnList);
    }

    public void addDimension(EssRFDimensionProperties dim) {
        rfRuleFile.addDimension(dim);
    }

    public EssRFDimensionProperties getDimension(int index) {
        return rfRuleFile.getDimension(index);
    }

    public int getDimensionCount() {
        return rfRuleFile.getDimensionCount();
    }

    public void removeDimension(int index) {
        rfRuleFile.removeDimension(index);
    }

    /**
     * Has the same effect as the XOLAP argument of the four-argument constructor.
     */
    public void setIsXolap(boolean isXolap) {
        rfRuleFile.setXolap(isXolap);
    }
}
