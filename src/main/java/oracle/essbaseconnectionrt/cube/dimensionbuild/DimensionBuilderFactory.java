/*
 * Creates dimension builders behind the DimensionBuilder interface. Every call returns a new
 * EssDimensionBuilder that gets all twelve arguments in the same order, whatever buildType,
 * isStreaming or isXolap hold. Callers therefore depend only on the interface, and the choice of
 * implementation stays in this one method.
 */
package oracle.essbaseconnectionrt.cube.dimensionbuild;

import com.essbase.api.datasource.EssCube;
import com.essbase.api.metadata.EssCubeOutline;

import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.Dimension;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.rule.EssDimensionBuilder;
import oracle.essbaseconnectionrt.cube.rule.EssbaseRuleManager;

public class DimensionBuilderFactory {

    
    public static DimensionBuilder getDimensionBuilder(int buildType, 
                                                       EssbaseRuleManager ruleManager,
                                                       EssbaseCube cube, 
                                                       Dimension dimension,
                                                       boolean isBPMRule, 
                                                       Connection destConnection, 
                                                       boolean isStreaming, 
                                                       boolean isXolap, 
                                                       EssCube jCube,
                                                       EssCubeOutline jOutline, 
                                                       StringBuffer errbuffer, 
                                                       String errorfile) {
            // No argument is checked here; nulls and the error buffer pass straight through to the
            // builder's constructor.
            return new EssDimensionBuilder(buildType, ruleManager, cube, dimension, isBPMRule, destConnection, 
                    isStreaming, isXolap, jCube,jOutline, errbuffer, errorfile);
    }
    
}
