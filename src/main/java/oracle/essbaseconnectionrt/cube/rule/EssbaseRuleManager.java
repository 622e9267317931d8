package oracle.essbaseconnectionrt.cube.rule;

import com.essbase.api.rulefile.EssRFDimensionProperties;
import com.essbase.api.rulefile.EssRFField;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.essbaseconnectionrt.cube.CubeManager;
import oracle.essbaseconnectionrt.cube.exception.EssbaseDriverException;
import oracle.essbaseconnectionrt.cube.model.Bindable;
import oracle.essbaseconnectionrt.cube.model.BindingExpression;
import oracle.essbaseconnectionrt.cube.model.Connection;
import oracle.essbaseconnectionrt.cube.model.DataloadBinding;
import oracle.essbaseconnectionrt.cube.model.Dimension;
import oracle.essbaseconnectionrt.cube.model.EssbaseCube;
import oracle.essbaseconnectionrt.cube.model.Hierarchy;
import oracle.essbaseconnectionrt.cube.model.Identifier;
import oracle.essbaseconnectionrt.cube.model.Level;
import oracle.essbaseconnectionrt.cube.model.LevelID;
import oracle.essbaseconnectionrt.cube.model.Measure;
import oracle.essbaseconnectionrt.cube.model.MeasureID;
import oracle.essbaseconnectionrt.cube.model.OdbcConnection;
import oracle.essbaseconnectionrt.cube.model.StandardHierarchy;
import oracle.essbaseconnectionrt.cube.model.VO;
import oracle.essbaseconnectionrt.cube.util.RuleFilenameGenerator;
import oracle.essbaseconnectionrt.cube.util.StringUtils;

/**
 * This class is responsible for constructing rule files for building a cube outline and/or
 * loading data to a cube.
 */
public final class EssbaseRuleManager
{
	/**
	 * Stays null until setEssLang is called. It is passed to rule files and to
	 * StringUtils.trimSqlAlias.
	 */
	private String essLang = null;   

	private HashMap<String, HashSet<Level>> visitedLeafLevels = new HashMap<String, HashSet<Level>>();

	public static void main(String[] args)
	{
	}

	public void setEssLang(String _essLang)
	{       
	        essLang = _essLang;
	}

	public String getEssLang()
	{
		return essLang;
	}

	/**
	 * Create Dimension Build rule files for the
	 * specified cube based on build status specified.
	 * @param buildStage Outline building stage
	 * @param cube EssbaseCube object
	 * @param dimension Dimension for which the rule files are created
	 * @param hierarchies List of hierarchies for which the rule file needs to be created
	 * @param isBPMRule true if this is a BPM dimension build rule file
	 * @param destConnection Connection object pointing to the database where temp tables
	 *                       are created for dimension build
	 * @param rfs List of rule files created for the given input component in the component.
	 * @param isStreaming true if streaming data load is used. false otherwise.
	 */
	public void createRuleFiles(int buildStage, EssbaseCube cube, Dimension dimension, 
	    ArrayList<Hierarchy> hierarchies, boolean isBPMRule, 
	    Connection destConnection, List<EssRuleFile> rfs, boolean isStreaming, boolean isXolap)
	{
		// Delegates with dataLoad false, giving one dimension build rule file per hierarchy.
		createRuleFiles(buildStage, cube, dimension, hierarchies, false, 
		    isBPMRule, destConnection, rfs, isStreaming, isXolap);
	}

	/**
	 * Create data load rule files to load cube data into Essbase
	 * @param buildStage Outline building stage
	 * @param cube EssbaseCube object
	 * @param isBPMRule true if this is a BPM dimension build rule file
	 * @param destConnection Connection object pointing to the database where a temp table
	 *                       is created for dimension build.
	 * @param rfs List of rule files created for the given input component in the component.
	 * @param isStreaming true if streaming data load is used. false otherwise.
	 */
	public void createRuleFiles(int buildStage, EssbaseCube cube, ArrayList<Hierarchy> hierarchies, 
	    boolean isBPMRule, Connection destConnection, 
	    List<EssRuleFile> rfs, boolean isStreaming, boolean isXolap)
	{
		// Delegates with dataLoad true; data load needs no dimension or hierarchy.
		createRuleFiles(buildStage, cube, null, null, true, isBPMRule, 
		    destConnection, rfs, isStreaming, isXolap);
	}

	/**
	 * Create rule files for the given cube.
	 * @param buildStage Build stage used to determine where this function is called to
	 *                   build outline or load data into Essbase. Used when buildStage is 
	 *                   for outline build and dataLoad is set to false.
	 * @param cube The Essbase Cube object based on which rule files are created.
	 * @param dimension Build the rule file for the specific dimension. Used when dataLoad is 
	 *                  set to false.
	 * @param hierarchies Create the multiple rule files where each rule file handles the
	 *                    unique hierarchy path from root hierarchy to the leaf levels.
	 * @param dataLoad If this flag is set to true, the function is to create rule files to
	 *                 load data. Otherwise, the function creates dimension build rule files.
	 * @param destConnection Connection object where temp tables are created for rule files
	 * @param rfs List of rule files created for the given input component in the component.
	 */
	protected void createRuleFiles(int buildStage, EssbaseCube cube, Dimension dimension,
	    ArrayList<Hierarchy> hierarchies, boolean dataLoad, boolean isBPMRule,
	    Connection destConnection, List<EssRuleFile> rfs, boolean isStreaming, boolean isXolap)
	{           
		// isIncUpdate is always false, so only the build stage decides whether rule files are
		// built.
		boolean isIncUpdate = false;
		// Dimension build rule files are only created at stage 100; any other stage adds nothing
		// to rfs.
		if(!dataLoad)
		{
			if((buildStage == CubeManager.BUILDSTAGE_BUILD_BASE_DIMENSION) && !isIncUpdate)
			{
				// With no hierarchies given, one rule file is made for every standard hierarchy of
				// the dimension.
				if(hierarchies == null)
				{
					hierarchies = new ArrayList<Hierarchy>();
					List<StandardHierarchy> stdHierarchies = dimension.getStandardHierarchy();
					for(int stdIndex = 0; stdIndex < stdHierarchies.size(); stdIndex++)
					{
						hierarchies.add(stdHierarchies.get(stdIndex));
					}
				}
				for(Hierarchy hier : hierarchies)
				{

					/**
					 * Generate a unique rule file name for each hierarchy.
					 */
					String objRuleName = dimension.getName();
					String ruleFileName = 	RuleFilenameGenerator.onlyInstanse.getFileName(objRuleName);
					EssRuleFile rf = new EssRuleFile(ruleFileName, (short) 8, true, isXolap);
					rf.setStreaming(isStreaming);
					createDimBuildRuleFile(buildStage, cube, dimension,
							hier, isBPMRule, destConnection, rf);
					// Here the rule file is added only after it has been built and written.
					rfs.add(rf);
				}
			}
		}
		else
		{
			// Data load ignores buildStage and isBPMRule and always passes createQueryOnly as
			// false.
			createDataLoadRuleFiles(cube, destConnection, isStreaming, false, rfs);
		}
	}

	/**
	 * Create rule files for the given cube.
	 * @param buildStage Build stage used to determine where this function is called to
	 *                   build outline or load data into Essbase. Used when buildStage is 
	 *                   for outline build and dataLoad is set to false.
	 * @param cube The Essbase Cube object based on which rule files are created.
	 * @param dimension Build the rule file for the specific dimension. Used when dataLoad is 
	 *                  set to false.
	 * @param hierarchy Create the multiple rule files where each rule file handles the
	 *                    unique hierarchy path from root hierarchy to the leaf levels.
	 * @param isBPMRule If this flag is set to true, the function creates dimension build
	 *                  rule file for BPM to build Essbases cube outline.
	 * @param destConn Connection object where temp tables are created for rule files
	 * @param rf Rule file object.
	 */
	public void createDimBuildRuleFile(int buildStage, EssbaseCube cube, Dimension dimension, 
	    Hierarchy hierarchy, boolean isBPMRule, Connection destConn, EssRuleFile rf)
	{
		if(dimension == null)
		{
			throw new EssbaseDriverException("essbaseDriver.FaliedToCreateDimBuildRuleFile");
		}

		rf.setEssLang(essLang);

		// Stamp the rule file with the current time.
		Date date = new Date();
		rf.setTimestamp(date.getTime());

		// Set column delimiter and column header width.
		rf.getDatasource().getFileProperties().setColumnDelimiter((byte) 1);
		rf.getDatasource().getFileProperties().setColumnWidth((short) 0);

		// Set up information of the data source.
		setRuleFileDataSourceInfo(cube, dimension, rf);

		// Set all dimension details in the rule file.
		List<Dimension> dimensions = cube.getDimension();
		for(int dimIndex = 0; dimIndex < dimensions.size(); dimIndex++)
		{
			Dimension dim = dimensions.get(dimIndex);
			EssRFDimensionProperties rfDimProps = new EssRFDimensionProperties();
			setOutlineDimensionInfo(buildStage, dim, rfDimProps);
			if(dim == dimension)
			{
				// Only the dimension being built gets storage type 0. Every cube dimension is
				// still added to the rule file, in cube order.
				rfDimProps.setStorageType((short) 0);
			}
			rf.addDimension(rfDimProps);
		}

		LinkedHashMap<String, BindingExpression> query = new LinkedHashMap<String, BindingExpression>();
		if(isBPMRule)
		{
			createDimBuildRuleFieldList(buildStage, rf, dimension, hierarchy, query);
		}

		boolean isStreaming = rf.isStreaming();
		// A select is only written when not streaming, the data source type is neither unknown nor
		// flat file, and some field was queried. The query is only filled for BPM rules.
		if(!isStreaming && (rf.getDatasourceType() != EssRuleFile.DS_TYPE_UNKNOWN) && (rf.getDatasourceType() != EssRuleFile.DS_TYPE_FLATFILE) && !query.isEmpty())
		{

			// The select lists each queried field as "column as fieldName" in insertion order, all
			// read from the data SQL of the first field's VO, wrapped as a subquery named myview.
			// For two fields the text is " c1 as Region , c2 as City  from (<sql>) myview".
			StringBuffer queryString = new StringBuffer(" ");
			String view = null;

			Set keySet = query.keySet();
			Iterator<String> ite = keySet.iterator();
			boolean isFirstItem = true;
			while(ite.hasNext())
			{
				if(isFirstItem)
				isFirstItem = false;
			    else queryString.append(", ");
				String name = ite.next();
				BindingExpression bindingExp = query.get(name);

				String voName = bindingExp.getVOName();
				VO vo = cube.getVO(voName);
				if(view == null)
				{
					view = vo.getDataSQL();
				}

				String aliasName = bindingExp.getColumnAlias();
				String colName = vo.getColumn(aliasName);
				queryString.append(colName + " as " + name + " ");
			}

			queryString.append(" from (" + view + ") myview");
			rf.getDatasource().getSQLProperties().setSelectStatement(queryString.toString());
		}

		// A non-zero result from write means the rule file was not saved.
		if(rf.write() != 0)
		{
			throw new EssbaseDriverException("essbaseDriver.FaliedToSaveRuleObject");
		}       
	}

	/**
	 * This function is responsible to create rule files for data load.
	 * @param cube The Essbase Cube object based on which rule files are created.
	 * @param destConnection Connection whose database name is used to name the rule files;
	 *                       the cube name is used when it is null.
	 * @param isStreaming true if streaming data load is used. false otherwise.
	 * @param createQueryOnly not used.
	 * @param rfs List of rule files created
	 */
	public void createDataLoadRuleFiles(EssbaseCube cube, Connection destConnection, 
	    boolean isStreaming, boolean createQueryOnly, List<EssRuleFile> rfs)
	{
		String objRuleName = null;
		String ruleFileName = null;

		List<Dimension> dimensions = cube.getDimension();

		/**
		 * Dimensions are added into the groups in their order in the cube.
		 * Each group holds one leaf level per dimension (one group per combination
		 * of hierarchies) followed by all measures.
		 */
		List<List<Bindable>> chainGroup = new LinkedList<List<Bindable>>();
		getDataloadBindingGroup(cube, dimensions, chainGroup);

		// Create the Essbase rule file for every data load binding group.
		for(int i = 0; i < chainGroup.size(); i++)
		{
			List<Bindable> group = chainGroup.get(i);
			EssRuleFile rf = new EssRuleFile((short) 8);

			// Name the rule file after the destination database, or after the cube
			// when there is no destination connection.
			objRuleName = (destConnection != null) ? destConnection.getDatabaseName() : cube.getName();
			ruleFileName = RuleFilenameGenerator.onlyInstanse.getFileName(objRuleName);
			rf.setRuleFileName(ruleFileName);
			// The rule file is added to rfs before it is written, so after a failed write the
			// caller's list still holds it.
			rfs.add(rf);
			rf.setStreaming(isStreaming);

			rf.setEssLang(essLang);

			// Stamp the rule file with the current time.
			Date date = new Date();
			rf.setTimestamp(date.getTime());

			// Set column delimiter and column header width.
			rf.getDatasource().getFileProperties().setColumnDelimiter((byte) 1);
			rf.getDatasource().getFileProperties().setColumnWidth((short) 0);
			
			// Set up information of the data source.
			setRuleFileDataSourceInfo(cube, rf);

			LinkedHashMap<String, BindingExpression> query = new LinkedHashMap<String, BindingExpression>();
			// Fields and query entries are added in the same pass, so the n-th select column
			// matches the n-th field.
			createDataLoadRuleFieldList(rf, group, query, cube);

			// The data load option is always 1.
			short type = 1;
			
			rf.getDataloadProperties().setDataloadOption(type);
			
			if(!isStreaming && !query.isEmpty())
			{
				StringBuffer queryString = new StringBuffer(" ");
				String tableName = null;
				String view = null;
				boolean isFirstItem = true;

				Set keySet = query.keySet();
				Iterator<String> ite = keySet.iterator();
				while(ite.hasNext())
				{
					if(isFirstItem)
						isFirstItem = false;
				    else queryString.append(", ");
					String name = ite.next();
					BindingExpression bindingExp = query.get(name);

					String voName = bindingExp.getVOName();
					VO vo = cube.getVO(voName);
					if(view == null)
					{
						view = vo.getDataSQL();
					}
					String aliasName = bindingExp.getColumnAlias();
					String colName = vo.getColumn(aliasName);
					queryString.append(colName + " as " + name + " ");
					if(tableName != null)
					queryString.append(", ");
				}
				queryString.append(" from (" + view + ") myview");

				rf.getDatasource().getSQLProperties().setSelectStatement(queryString.toString());
			}           
			if(rf.write() != 0)
			{
				throw new EssbaseDriverException("essbaseDriver.FaliedToSaveRuleObject");
			}
		}
	}

	/**
	 * Create the list of fields that are relevant to dimension building. 
	 * This function is used when buildStage is 
	 * for outline build and dataLoad is set to false.
	 * @param buildStage
	 * @param rf Rule file where field information is to be added.
	 * @param dimension
	 * @param hierarchy
	 * @param fetchQuery
	 */
	private void createDimBuildRuleFieldList(int buildStage, EssRuleFile rf, Dimension dimension, Hierarchy hierarchy, LinkedHashMap<String, BindingExpression> fetchQuery)
	{
		short parentIndex = -1;
		short referField = 0;
		EssRFField rfField = null;
		EssRFField rfOrigField = null;
		short fieldType = 1;
		// Generations start at 2 and grow by one per level, so three levels get generations 2, 3
		// and 4.
		byte genValue = 2;

		String dimName = dimension.getName();
		StandardHierarchy hier = null;
		if(hierarchy instanceof StandardHierarchy)
		{
			hier = (StandardHierarchy) hierarchy;
		}
		List<Level> levels = hier.getLevel();
		int numberOfLevels = levels.size();

		// Adding all the fields
		if(buildStage == CubeManager.BUILDSTAGE_BUILD_BASE_DIMENSION)
		{
			for(int i = 0; i < numberOfLevels; i++)
			{
				Level level = levels.get(i);

				// Add field to represent the level itself.
				rfOrigField = null;

				fieldType = 1;
				addFieldAttributeInfo(rf, fieldType, (short) genValue, (short) -1, dimName, level, fetchQuery);

				// Set the parent field property to the field.                
				if(fieldType != 24)
				{
					int rfFieldCount = rf.getFieldCount();
					// The field just added by addFieldAttributeInfo is the last one in the rule
					// file.
					rfField = rf.getField(rfFieldCount - 1);

					// The first level has no parent (-1). Every later level points at the field of
					// the level before it, so the fields form a chain from the top level down to
					// the leaf.
					rfField.getDimbuildProperties().addParentField((i > 0) ? parentIndex : (short) -1);

					if(i == numberOfLevels - 1)
					{
						// The map is keyed by dimension name and kept for the life of this object.
						// A leaf level reached again by a later hierarchy of the same dimension
						// gets shared setting 3; the first hierarchy to reach it is built
						// normally.
						HashSet<Level>curDimVisitedLevels = visitedLeafLevels.get(dimension.getName());
						if(curDimVisitedLevels == null)
						{
							curDimVisitedLevels = new HashSet<Level>();
							visitedLeafLevels.put(dimension.getName(), curDimVisitedLevels);
						curDimVisitedLevels.add(level);
						}
						else
						{
							// A leaf level already used by an earlier rule file is built as shared.
							if(curDimVisitedLevels.contains(level))
							{
								rfField.getDimbuildProperties().setShared((short) 3);
							}
							else curDimVisitedLevels.add(level);
						}
					}
				}                       
				// Index of this level's field; it becomes the parent of the next level's field.
				parentIndex = referField = (short) (rf.getFieldCount() - 1);

				// Add the member property fields.
				createMemberPropertyFields(buildStage, rf, genValue, level, referField, rfOrigField, fetchQuery);

				// All levels are encoded as child field.
				genValue++;
			}
		}
	}

	/**
	 * Create one field per entry of the given group to be loaded into Essbase
	 * and record its binding in the query.
	 * @param rf Rule file to be created
	 * @param bindingGroup List of Bindable objects (Measure and Dimension Levels)
	 * @param query
	 * @param cube
	 * @return always true
	 */
	private boolean createDataLoadRuleFieldList(EssRuleFile rf, List<Bindable> bindingGroup, 
	    LinkedHashMap<String, BindingExpression> query, EssbaseCube cube)
	{
		EssRFField rfDataFieldInfo = null;

		for(Bindable binding : bindingGroup)
		{
			rfDataFieldInfo = new EssRFField();

			String fieldName = binding.getName();
			// Query keys use the name trimmed for essLang, while the measure field keeps the
			// untrimmed name. A counter is appended until the key is unique in the query, as for
			// dimension build fields.
			fieldName = StringUtils.trimSqlAlias(fieldName, essLang);
			int i = 0;
			while(query.containsKey(fieldName))
				fieldName += i++;
			if(binding instanceof Measure)
			{
				// Set the properties to field object.
				rfDataFieldInfo.getDataloadProperties().setDataField(false);
				rfDataFieldInfo.setName(binding.getName());
				rf.addField(rfDataFieldInfo);
				query.put(fieldName, binding.getKeyExpression());
			}
			else
			{
				// Every entry that is not a Measure is taken to be a Level.
				Level level = (Level) binding;
				Dimension dimension = level.getHierarchy().getDimension();

				// Drop spaces around the member names.
				rfDataFieldInfo.setDropEnclosingSpaces(true);

				// The name of the field (it's really dimension name)
				rfDataFieldInfo.setName(dimension.getName());
				rf.addField(rfDataFieldInfo);
				query.put(fieldName, binding.getKeyExpression());
			}
		}

		return true;
	}

	/**
	 * Set up the dimension properties of the given dimension into the rule file.
	 * @param buildStage The build stage in which the rule file is generated.
	 * @param dimension 
	 * @param rfDimProps rule file dimension properties which will be set up.
	 */
	private void setOutlineDimensionInfo(int buildStage, Dimension dimension, EssRFDimensionProperties rfDimProps)
	{
		boolean isASO = true;
		rfDimProps.setName(dimension.getName());

		rfDimProps.setAdded(true);

		rfDimProps.setAddMemberOption((short) 1);

		rfDimProps.allowAttributeChanges(true);
		rfDimProps.allowFormulaChanges(true);

		rfDimProps.setType((short) 0);

		if(isASO)
		{
			// isASO and hierType are fixed, so the hierarchy type depends only on the number of
			// standard hierarchies.
			short hierType = 6;

			boolean hasSharedMember = dimension.getStandardHierarchy().size() > 1;

			if(hasSharedMember && (hierType == 6))
			{
				/**
				 * Several hierarchies share members, so the dimension gets
				 * hierarchy type 4 (multiple hierarchies enabled).
				 */
				rfDimProps.setHierarchyType((short) 4);
			}
			else rfDimProps.setHierarchyType(hierType);
			rfDimProps.setConfigOption((short) 1);
		}
	}

	/**
	 * This function is to add field to the input rule file and add the SQL binding
	 *        to the input column.
	 * @param rf input rule file object
	 * @param fieldType 
	 * @param fieldValue
	 * @param referField field referred to when the rule file holds BPM rules
	 * @param dimensionName name of the dimension the field belongs to
	 * @param level level whose key binding is added to the query
	 * @param query query columns keyed by field name
	 */
	private void addFieldAttributeInfo(EssRuleFile rf, short fieldType, short fieldValue, short referField,
		String dimensionName, Level level, LinkedHashMap<String, BindingExpression> query)
	{
		// The refer field is only set when the rule file holds BPM rules.
		boolean isBPMRule = rf.getBpmRules();
		EssRFField rfField = new EssRFField();

		{
			rfField.getDimbuildProperties().setDimensionName(dimensionName);
			rfField.getDimbuildProperties().setGenerationType(fieldType);
			rfField.getDimbuildProperties().setGenerationValue(fieldValue);

			rfField.setDropEnclosingSpaces(true);
			if(isBPMRule)
			{
				rfField.getDimbuildProperties().setReferField(referField);
			}
			
			rf.addField(rfField);

			BindingExpression bindingExp = level.getMapping().getKeyExpression();
			String fieldName = StringUtils.trimSqlAlias(level.getName(), rf.getEssLang());

			// A clash appends the counter to the already extended name: if City and City0 are
			// taken, City becomes City0 and then City01. Names must be unique because they become
			// the column aliases of the select statement.
			int i = 0;

			/**
			 * Append a counter until the field name is unique in the query.
			 */
			while(query.containsKey(fieldName))
				fieldName += i++;

			query.put(fieldName, bindingExp);
		}       
	}

	/**
	 * Member property fields are not added.
	 */
	private void createMemberPropertyFields(int buildStage, EssRuleFile rf, int genValue, 
	    Level level, short referFieldIndex, EssRFField rfOrigField, LinkedHashMap<String, 
	    BindingExpression> fetchQuery)
	{
	}

	/**
	 * Build the server string of the rule file from the given connection URI,
	 * depending on the database type it starts with.
	 * @param uri connection URI followed by the database name
	 * @return the server string
	 */
	private String createConnectionURLString(String uri)
	{
		// Precondition: uri contains ':'. The text before the first ':' selects the format; mysql,
		// teradata and unknown types pass through unchanged.
		String connectionType = uri.substring(0, uri.indexOf(":"));
		String urlStr = null;
		int index;
		if(connectionType.equalsIgnoreCase("mysql"))
		{
			return uri;
		}
		else if(connectionType.equalsIgnoreCase("sqlserver"))
		{
			// For sqlserver the server part ends at the first ';'; for db2 it ends at the last
			// one.
			index = uri.indexOf(";");
			if(index == -1)
			urlStr = uri;
		    else urlStr = uri.substring(0, index);
			// "databasename=" is 13 characters, so everything after it is appended. The match is
			// case-sensitive.
			index = uri.indexOf("databasename=");
			if(index != -1)
			urlStr += "/" + uri.substring(index + 13);
		}
		else if(connectionType.equalsIgnoreCase("oracle"))
		{
			// For oracle the text before the last ':' is kept, and "/" plus the rest after that
			// ':' is appended.
			urlStr = uri.substring(0, uri.lastIndexOf(":"));
			int sidIdx = uri.lastIndexOf(":");
			urlStr += "/" + uri.substring(sidIdx + 1);
		}
		else if(connectionType.equalsIgnoreCase("teradata"))
		{
			return uri;
		}
		else if(connectionType.equalsIgnoreCase("oraclebi"))
		{

			// For oraclebi everything after the last '/' is dropped before the catalog is
			// appended.
			index = uri.lastIndexOf("/");
			if(index == -1)
			urlStr = uri;
		    else urlStr = uri.substring(0, index);

			index = uri.indexOf("Catalog=");
			if(index != -1)
			{
				// "Catalog=" is 8 characters. The catalog name ends at the next ';', or at the end.
				int x = uri.substring(index + 8).indexOf(";");
				if(x == -1)
				x = uri.length() - index - 8;
				urlStr += "/" + uri.substring(index + 8).substring(0, x);
			}
		}
		else if(connectionType.equalsIgnoreCase("db2"))
		{
			index = uri.lastIndexOf(";");
			if(index == -1)
			urlStr = uri;
		    else urlStr = uri.substring(0, index);

			index = uri.indexOf("databasename=");
			if(index != -1)
			urlStr += "/" + uri.substring(index + 13);
		}
		else urlStr = uri;
		return urlStr;
	}

	/**
	 * This function creates multiple data loading group based on the input cube
	 * @param dims List of dimensions in an Essbase Cube object
	 * @param dataloadGroup Output parameter storing the result of the data loading binding group.
	 */
	private void getDataloadBindingGroup(EssbaseCube cube, List<Dimension> dims, List<List<Bindable>> dataloadGroup)
	{
		// Builds one group per combination of hierarchies, taking one hierarchy from each
		// dimension. With two dimensions of 2 and 3 hierarchies there are 6 groups. The first
		// dimension puts hierarchy 0 in groups 0-2 and hierarchy 1 in groups 3-5. The second puts
		// hierarchy 0 in groups 0 and 3, hierarchy 1 in groups 1 and 4, and hierarchy 2 in groups
		// 2 and 5.
		ArrayList<Integer> dimCapacity = new ArrayList<Integer>();

		int numberCombination = 1;

		for(int dimIndex = 0; dimIndex < dims.size(); dimIndex++)
		{
			Dimension dim = dims.get(dimIndex);
			List<StandardHierarchy> hiers = dim.getStandardHierarchy();
			int curDimSize = hiers.size();
			dimCapacity.add(curDimSize);

			// One group per combination of hierarchies across all dimensions.
			if(curDimSize > 0) numberCombination *= curDimSize;
		}
		
		// Initialize the output parameter with one list per combination (rule file).
		for(int combIndex = 0; combIndex < numberCombination; combIndex++)
		{
			ArrayList<Bindable> dataloads = new ArrayList<Bindable>();
			dataloadGroup.add(dataloads);
		}

		// Spread the leaf level of every hierarchy of each dimension over the groups.
		int remainingCombination = numberCombination;
		int numberDims = dims.size();
		for(int dimPos = 0; dimPos < numberDims; dimPos++)
		{
			Dimension dim = dims.get(dimPos);
			List<StandardHierarchy> hiers = dim.getStandardHierarchy();
		
			// number of hiers in this dimension; a dimension without any takes no part in the groups
			int curNumberHierChain = hiers.size();
			if(curNumberHierChain == 0) continue;
			
			// Combinations left for the remaining dimensions.
			remainingCombination /= curNumberHierChain;
			// Dimensions must be handled in list order. Each division shrinks the run length for
			// the next dimension, and after the last dimension it reaches 1.
			int curCombinationIndex = 0;
			
			// Size of the block after which the pattern of this dimension repeats.
			int curDimCombinationSize = remainingCombination * curNumberHierChain;
			
			for(int hierIndex = 0; hierIndex < curNumberHierChain; hierIndex++)
			{
				StandardHierarchy hier = hiers.get(hierIndex);
				
				Level leafLevel = hier.getLeafLevel();
				
				LevelID levelId = new LevelID(dim.getName(), leafLevel.getName());

				List<DataloadBinding> bindings = cube.getDataloadBindings(levelId);
				// Only the first data load binding of the leaf level is used. Without one, the
				// hierarchy's own leaf level and its key expression are used.
				if(!bindings.isEmpty())
				{
					// Use a copy of the level bound to the data load expression.
					DataloadBinding binding = bindings.get(0);
					BindingExpression bindingExpression = binding.getExpression();
					leafLevel = new Level(leafLevel);
					leafLevel.getMapping().setKeyExpression(bindingExpression);
				}
			
				// Each hierarchy fills remainingCombination consecutive groups, then the same
				// offsets in every later block of curDimCombinationSize groups.
				// curCombinationIndex keeps advancing, so the next hierarchy takes the next run.
				for(int repIndex = 0; repIndex < remainingCombination; repIndex++)
				{
					int curIndex = 1;
		
					List<Bindable> dataloads = dataloadGroup.get(curCombinationIndex);
					// The same Level object is added to every group it belongs to.
					dataloads.add(leafLevel);
					
					// Add the leaf level to the same position in every following block.
					while((curCombinationIndex + curDimCombinationSize * curIndex) < numberCombination)
					{
						dataloads = dataloadGroup.get(curCombinationIndex + curDimCombinationSize * curIndex++);
						dataloads.add(leafLevel);
					}
		
					curCombinationIndex++;
				}
			}
		}
		
		// add all the measures to every group.
		List<Measure> measures = cube.getMeasures();
		// Every group ends with all measures in the cube's order, after one leaf level per
		// dimension.
		for(int measureIndex = 0; measureIndex < measures.size(); measureIndex++)
		{
			Measure measure = measures.get(measureIndex);
			String measureName = measure.getName();
			MeasureID measureId = new MeasureID(measureName);
			List<DataloadBinding> bindings = cube.getDataloadBindings(measureId);
			if(!bindings.isEmpty())
			{
				// Use a copy of the measure bound to the data load expression.
				DataloadBinding binding = bindings.get(0);
				BindingExpression bindingExpression = binding.getExpression();
				measure = new Measure(measure);
				measure.setKeyExpression(bindingExpression);
			}

			for(int groupIndex = 0; groupIndex < numberCombination; groupIndex++)
			{
				List<Bindable> dataloads = dataloadGroup.get(groupIndex);
				dataloads.add(measure);
			}
		}
	}

	/**
	 * Set the data source information into the rule file. The data source
	 * information will be queried from the input VO mapped to the input dimension.
	 * @param cube cube holding the VO
	 * @param dimension Give a dimension in which the VO mapping to one of its leaf levels
	 *           is used to retrieve the datasource information and set up the rule file.
	 * @param rf Rule file to be set up with data source information.
	 */
	private void setRuleFileDataSourceInfo(EssbaseCube cube, Dimension dimension, EssRuleFile rf)
	{
		List<StandardHierarchy> hier = dimension.getStandardHierarchy();
		// Precondition: the dimension has at least one standard hierarchy. The VO comes from the
		// key expression of the first hierarchy's leaf level.
		Level level = hier.get(0).getLeafLevel();
		String voName = level.getMapping().getKeyExpression().getVOName();
		VO vo = cube.getVO(voName);
		setRuleFileDataSourceInfo(vo, rf);
	}

	/**
	 * This function retrieves from cube the VO containing the measure information,
	 *         and will set up the data source information.
	 * @param cube
	 * @param rf
	 */
	private void setRuleFileDataSourceInfo(EssbaseCube cube, EssRuleFile rf)
	{
		ArrayList<Identifier> measureKeys = cube.getMeasureDataloadBindingIds();
		String voName = null;
		// The source VO comes from the first measure data load binding, else from the first
		// measure's key expression. With neither, the rule file's data source is left unset.
		if(measureKeys.size() > 0)
		{
			List<DataloadBinding> bindings = cube.getDataloadBindings(measureKeys.get(0));
			BindingExpression bindingExpression = bindings.get(0).getExpression();

			voName = bindingExpression.getVOName();
		}
		else
		{
			List<Measure> measures = cube.getMeasures();

			// Use the VO of the first measure.
			if(measures.size() > 0)
			{
				Measure measure = measures.get(0);
				BindingExpression bindingExpression = measure.getKeyExpression();

				voName = bindingExpression.getVOName();
			}
		}
		
		if(voName != null)
		{
			VO vo = cube.getVO(voName);
			setRuleFileDataSourceInfo(vo, rf);
		}
	}

	/**
	 * Set the SQL data source and login of the rule file from the connection of the VO.
	 * @param vo
	 * @param rf
	 */
	private void setRuleFileDataSourceInfo(VO vo, EssRuleFile rf)
	{
		// ODBC is set before either branch, so every rule file given a VO passes the type check
		// in createDimBuildRuleFile.
		rf.setDatasourceType(EssRuleFile.DS_TYPE_ODBC);

		OdbcConnection odbcDSN = vo.getODBCDSN();
		// Check if the connection is an ODBC DSN.
		if(odbcDSN != null && odbcDSN.getName().length() > 0)
		{
			// ODBC DSN is used.
			rf.setDatasourceName(odbcDSN.getName());

			// No data source server is needed.
			rf.getDatasource().getSQLProperties().setServer("");

			// Set the login info.
			rf.setLoginUserName(odbcDSN.getUsername());
			rf.setLoginPassword(odbcDSN.getPassword());
		}
		else
		{
			// The connection is a direct connection to a database.
			Connection connection = vo.getRelationalConnection();
	
			// Determine the protocol of the connection.
			String url = connection.getUrl();
			// Precondition: the URL contains "://"; the protocol is the text before it.
			int index = url.indexOf("://");
			String protocol = url.substring(0, index);
			rf.setDatasourceProtocol(protocol);

			// Only these protocols get a server string and a data source URI. Others keep only the
			// protocol and the login.
			if((protocol.equalsIgnoreCase("sqlserver")) || (protocol.equalsIgnoreCase("mysql")) || (protocol.equalsIgnoreCase("oracle")) || (protocol.equalsIgnoreCase("oraclebi")) || (protocol.equalsIgnoreCase("teradata")) || (protocol.equalsIgnoreCase("db2")))
			{
				rf.setDatasourceName("");

				StringBuffer connectionString = new StringBuffer(connection.getUrl());
				if(!connection.getUrl().endsWith("/"))
				connectionString.append("/");
				connectionString.append(connection.getDatabaseName());
				// Create the connection based on the protocol used.
				String connectionInfo = createConnectionURLString(connectionString.toString());
				rf.getDatasource().getSQLProperties().setServer(connectionInfo);

				rf.setDatasourceURI(connectionString.toString());
			}

			// Set the login info.
			rf.setLoginUserName(connection.getUsername());
			rf.setLoginPassword(connection.getPassword());
		}
	}
}
