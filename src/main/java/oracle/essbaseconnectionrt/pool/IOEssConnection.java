package oracle.essbaseconnectionrt.pool;

import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;

/**
 * Connection handed out by the pool manager; hand it back through the manager's releaseConnection
 * when finished.
 */
public abstract interface IOEssConnection
{
	public abstract IEssOlapServer getServer();

	public abstract IEssOlapApplication getEssApplication();
	
	public abstract IEssCube getEssCube();

	public abstract IEssCubeView getCubeView();
	
	public abstract boolean isBSO();
	
	public abstract boolean isAllowNonUnique();
	
	public abstract String getEssVersion();
}
