/*
 * Read-only view of one pooled Essbase connection. It exposes the server, application, cube and
 * open cube view the connection holds, plus its storage type, non-unique member name setting and
 * server version.
 */
package oracle.essbaseconnectionrt.pool;

import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;

public interface IOEssConnection
{
	IEssOlapServer getServer();

	IEssOlapApplication getEssApplication();
	
	IEssCube getEssCube();

	IEssCubeView getCubeView();
	
	boolean isBSO();
	
	boolean isAllowNonUnique();
	
	String getEssVersion();
}
