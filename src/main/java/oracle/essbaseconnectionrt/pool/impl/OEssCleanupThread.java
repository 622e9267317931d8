/*
 * Runs a background loop that sleeps for up to 60 seconds at a time. On each wake it asks the pool
 * manager to recheck cluster servers and close idle connections. It stops once the manager reports
 * that no data sources remain.
 */
package oracle.essbaseconnectionrt.pool.impl;

public class OEssCleanupThread implements Runnable
{
	private final int      max_sleepTime = 60000;
	private int            cur_sleepTime = max_sleepTime;
	
	public void run()
	{
		System.out.println("Cleanup Thread Started.");
		
		while (true)
		{
			try
			{
				Thread.sleep(cur_sleepTime);
				
				OEssConnectionPoolManager.getInstance().validateDataSources();
				
				int minIdleTime = OEssConnectionPoolManager.getInstance().closeIdleConnections()*100;
				
				// The manager returns -1 only when it holds no data sources, so nothing is left to
				// clean.
				if (minIdleTime < 0)
				{
					//Shutting down 
					break;
				}
				// A zero or large idle time falls back to the 60000 ms ceiling.
				if (minIdleTime > 0 && minIdleTime < max_sleepTime)
					cur_sleepTime = minIdleTime;
				else
					cur_sleepTime = max_sleepTime;

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

}
