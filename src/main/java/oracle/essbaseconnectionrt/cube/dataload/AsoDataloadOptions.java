/*
 * Holds the load-type and slice-type values that the ASO loader passes both when registering
 * parallel load instances and when setting buffer termination options; neither value is changed
 * after construction, so both getters return 0.
 */
package oracle.essbaseconnectionrt.cube.dataload;

import oracle.essbaseconnectionrt.cube.model.EssbaseCube;

public class AsoDataloadOptions {
    
    private long dataloadTypeValue = 0;
    private long sliceTypeValue = 0;
    
    public AsoDataloadOptions(EssbaseCube cube) {
        this.dataloadTypeValue = 0;
    }
    

    /**
     * @return the dataloadTypeValue
     */
    public long getDataloadTypeValue() {
        return dataloadTypeValue;
    }

    /**
     * @return the sliceTypeValue
     */
    public long getSliceTypeValue() {
        return sliceTypeValue;
    }

}
