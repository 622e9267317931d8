/*
 * Collects a load's outcome: a success flag that starts true, an error file name, and three lists
 * of error lines (Essbase, member-load and data-load), each line stored with a trailing newline.
 * Setters split text into lines or build lines from rows, clearing the list first; the append
 * method adds to it instead. Getters join the lines back into one string under a shared maxErrors
 * budget, spent in order: Essbase lines first, then member-load, then data-load. A negative
 * maxErrors means no limit, and zero makes every getter return an empty string.
 */
package oracle.essbaseconnectionrt.cube.rule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A class that represents a return status. It contains flag to indicate success or failure. ErrorMessage is used to set
 * the error message for the dataload.
 */
public class ReturnStatus {
    /**
     * Set true by both constructors; only setSuccess changes it.
     */
    boolean success; 
    private String errorFileName = "";
    private ArrayList<String> memberLoadErrorArray;
    private ArrayList<String> dataloadErrorArray;
    private ArrayList<String> essbaseErrorArray;
    
    // Limit of messages to display
    int maxErrors;
    
    /**
     * Constructor
     */
    public ReturnStatus(){
        success = true;
        essbaseErrorArray = new ArrayList<String>();
        memberLoadErrorArray = new ArrayList<String>();
    	dataloadErrorArray = new ArrayList<String>(); 
    	maxErrors = -1;    	    	        
    }
    
    /**
     * Same as the default constructor but with a message limit, where the default uses -1 for
     * unlimited.
     */
    public ReturnStatus( int _maxErrors ){
        success = true;
        essbaseErrorArray = new ArrayList<String>();
        memberLoadErrorArray = new ArrayList<String>();
    	dataloadErrorArray = new ArrayList<String>(); 
    	maxErrors = _maxErrors;    	    	        
    }

    /**
     * @return dataloadErrorMessage
     */
    public String getDataloadErrorMessage() {
    	int numMsg = 0;
    	if( maxErrors < 0 )
    	    numMsg = -1;
    	else if( maxErrors == 0 )
    	    numMsg = 0;
    	else
    	{
    		int numEss = essbaseErrorArray.size();
    		int numMbr = memberLoadErrorArray.size();
    	    // The data-load share is what the Essbase and member-load lines leave: with maxErrors
    	    // 10, 3 Essbase lines and 4 member-load lines leave 3, and with 12 lines ahead of it
    	    // the count clamps to 0.
    	    numMsg = maxErrors - numEss - numMbr;
    	    if( numMsg < 0 )
    	        numMsg = 0;
    	}
    	    
        return collapseArray(dataloadErrorArray, numMsg);
    }
    
    /**
     * @param dataloadErrorMessage
     */
    public void setDataloadErrorMessage(String dataloadErrorMessage) {
    	// The list is replaced, not extended. readLine strips each terminator and \n is added
    	// back, so \r\n endings become \n.
    	dataloadErrorArray.clear();
    	try {
			BufferedReader reader = new BufferedReader(new StringReader(dataloadErrorMessage));
			String str = null;
			while ((str = reader.readLine()) != null) {
				dataloadErrorArray.add(str.concat("\n"));				
			}	    	
    	} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * @param dataloadErrors
     */
    public void setDataloadErrorMessage(String[][] dataloadErrors) {
        dataloadErrorArray.clear();
        // Each row becomes one line with its cells joined by tabs, so {"a","b"} gives "a\tb\n". A
        // row with no cells adds no line, since the add happens only at the last column.
        for(int row = 0; row < dataloadErrors.length; row++)
		{
        	String currStr = "";
			for(int col = 0; col < dataloadErrors[row].length; col++)
			{
				if(col == (dataloadErrors[row].length - 1))
				{
					currStr = currStr.concat(dataloadErrors[row][col].concat("\n"));
					dataloadErrorArray.add(currStr);
				}
				else
				{
					currStr = currStr.concat(dataloadErrors[row][col].concat("\t"));
				}		
            }
		}
    }

    /**
     * @return memberLoadErrorMessage
     */
    public String getMemberLoadErrorMessage() {
    	int numMsg = 0;
    	if( maxErrors < 0 )
    	    numMsg = -1;
    	else if( maxErrors == 0 )
    	    numMsg = 0;
    	else
    	{
    		int numEss = essbaseErrorArray.size();
    	    // Member-load lines get what the Essbase lines leave: maxErrors 5 with 2 Essbase lines
    	    // allows 3.
    	    numMsg = maxErrors - numEss;
    	    if( numMsg < 0 )
    	        numMsg = 0;
    	}
    	    
        return collapseArray(memberLoadErrorArray, numMsg);
    }
    
    /**
     * @param memberLoadErrorMessage
     */
    public void setMemberLoadErrorMessage(String memberLoadErrorMessage) {
    	memberLoadErrorArray.clear();
    	try {
			BufferedReader reader = new BufferedReader(new StringReader(memberLoadErrorMessage));
			String str = null;
			while ((str = reader.readLine()) != null) {
				memberLoadErrorArray.add(str.concat("\n"));				
			}	    	
    	} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    
    
    /**
     * Unlike setMemberLoadErrorMessage, this keeps the existing lines and adds the new ones after
     * them.
     */
    public void appendMemberLoadErrorMessage(String memberLoadErrorMessage) {
    	try {
			BufferedReader reader = new BufferedReader(new StringReader(memberLoadErrorMessage));
			String str = null;
			while ((str = reader.readLine()) != null) {
				memberLoadErrorArray.add(str.concat("\n"));				
			}	    	
    	} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Each list entry is taken as one line and given \n; line breaks inside an entry are not
     * split.
     */
    public void setMemberLoadErrorMessage(ArrayList<String> mbrloadErrList) {
        memberLoadErrorArray.clear();
        for(int i=0; i<mbrloadErrList.size(); i++) {
            memberLoadErrorArray.add(mbrloadErrList.get(i).concat("\n"));
        }
    }
    
    public void setEssbaseErrorMessage(String essbaseErrorMessage){
    	essbaseErrorArray.clear();
    	try {
			BufferedReader reader = new BufferedReader(new StringReader(essbaseErrorMessage));
			String str = null;
			while ((str = reader.readLine()) != null) {
				essbaseErrorArray.add(str.concat("\n"));				
			}	    	
    	} catch (IOException e) {
			e.printStackTrace();
    	}
	}
    
    /**
     * Essbase lines come first in the shared budget, so they may use all of maxErrors with nothing
     * subtracted.
     */
    public String getEssbaseErrorMessage() {
    	int numMsg = 0;
    	if( maxErrors < 0 )
    	    numMsg = -1;
    	else if( maxErrors == 0 )
    	    numMsg = 0;
    	else
    	    numMsg = maxErrors;
    	    
        return collapseArray(essbaseErrorArray,numMsg);
    }
    
    /* return boolean value whether it is error or not */
    public boolean isSuccess(){
        return success;
    }
    
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Appends lines in list order until numMsg have been taken; a negative numMsg takes them all
     * and 0 returns an empty string.
     */
    private String collapseArray( ArrayList<String> errorArray, int numMsg )
    {
        if (errorArray == null){
            return "";
        }
        
        StringBuffer errBuffer = new StringBuffer();
        Iterator<String> strIter = errorArray.iterator();
        
        // a negative numMsg means no limit
        for( int counter=0; 
             strIter.hasNext() && ((numMsg<0) || (counter<numMsg)); 
             counter++ )
        {
        	String currStr = strIter.next();
        	errBuffer.append(currStr);
        }
        
        return errBuffer.toString();
    }

    public void setErrorFileName(String errorFileName) {
        this.errorFileName = errorFileName;
    }

    /**
     * Empty string until setErrorFileName is called.
     */
    public String getErrorFileName() {
        return errorFileName;
    }
}
