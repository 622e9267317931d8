/* Stand-in for the resource catalog's in-memory folder, the base of the project's catalog contexts; see stubs/ in the README. */
package oracle.adf.rc.spi.jndi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import oracle.adf.rc.core.CatalogItem;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.resource.Resource;

/**
 * A catalog folder that keeps its children in memory, in the order they were cached.
 *
 * <p>{@code list}, {@code listBindings} and {@code lookup} fill the cache once, through
 * {@link #loadCache()}, then serve it. The empty name is this context; a one-component name (or a
 * name exactly as bound) is the cached object; a longer name goes to the first component's object,
 * when it is a context, with the rest of the name. {@code getAttributes} of the empty name asks
 * {@link #getLocalAttributes(String[])}; {@code getSchema} asks {@link #getLocalSchema()};
 * {@code bind} caches. Any other directory operation throws
 * {@link OperationNotSupportedException}.
 */
public class InMemoryContext implements DirContext, CatalogItem {
    private final InMemoryContext parent;
    private final CatalogReference catalogRef;
    private final Hashtable<?, ?> env;
    private final Map<String, Object> cache = new LinkedHashMap<>();
    private final Map<String, Attributes> cachedAttributes = new HashMap<>();
    private boolean cacheLoaded = false;

    /**
     * @param parent the folder above, or null
     * @param catalogRef where this folder sits in the catalog
     * @param env the environment, handed on to children
     */
    public InMemoryContext(InMemoryContext parent, CatalogReference catalogRef, Hashtable<?, ?> env) {
        this.parent = parent;
        this.catalogRef = catalogRef;
        this.env = env;
    }

    public CatalogReference getCatalogReference() {
        return catalogRef;
    }

    protected Hashtable<?, ?> getEnvInternal() {
        return env;
    }

    /** The last component of the name in the catalog; "" at the root. */
    protected String getCtxName() {
        Name name = catalogRef.getNameInCatalog();
        return name.isEmpty() ? "" : name.get(name.size() - 1);
    }

    /** Caches {@code item} under {@code name}, with its attributes (null: ask the item). */
    protected void cacheObject(String name, CatalogItem item, Attributes attrs) {
        cache.put(name, item);
        if (attrs != null) {
            cachedAttributes.put(name, attrs);
        } else {
            cachedAttributes.remove(name);
        }
    }

    /** Fills the cache through {@link #cacheObject}; called once, before the first listing or lookup. */
    protected void loadCache() {
    }

    /** The schema of this context; none by default. */
    protected DirContext getLocalSchema() throws NamingException {
        return null;
    }

    /** This context's own attributes, all of them when {@code attrIds} is null; none by default. */
    protected Attributes getLocalAttributes(String[] attrIds) throws NamingException {
        return new BasicAttributes();
    }

    private synchronized void ensureCacheLoaded() {
        if (!cacheLoaded) {
            cacheLoaded = true;
            loadCache();
        }
    }

    /** The key of a name that this context serves itself, or null when it goes to a child. */
    private String localKey(Name name) {
        if (name.size() == 1) {
            return name.get(0);
        }
        String whole = name.toString();
        return cache.containsKey(whole) ? whole : null;
    }

    private Object cached(String key) throws NameNotFoundException {
        if (!cache.containsKey(key)) {
            throw new NameNotFoundException(key + " is not in the catalog folder '" + getCtxName() + "'");
        }
        return cache.get(key);
    }

    /** The context named by the first component of a longer name. */
    private Object firstComponent(Name name) throws NamingException {
        Object first = cached(name.get(0));
        if (!(first instanceof Context)) {
            throw new NotContextException(name.get(0) + " is not a context");
        }
        return first;
    }

    // Lookup and listing

    @Override
    public Object lookup(Name name) throws NamingException {
        // JNDI's Context.lookup of an empty name returns a new instance of this context whose
        // environment can change independently, but this stub returns the same object.
        if (name.isEmpty()) {
            return this;
        }
        ensureCacheLoaded();
        String key = localKey(name);
        if (key != null) {
            return cached(key);
        }
        return ((Context) firstComponent(name)).lookup(name.getSuffix(1));
    }

    @Override
    public Object lookup(String name) throws NamingException {
        return lookup(new CompositeName(name));
    }

    @Override
    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        if (name.isEmpty()) {
            ensureCacheLoaded();
            List<NameClassPair> pairs = new ArrayList<>();
            for (Map.Entry<String, Object> e : cache.entrySet()) {
                Object o = e.getValue();
                pairs.add(new NameClassPair(e.getKey(), o == null ? null : o.getClass().getName()));
            }
            return new ListEnumeration<>(pairs);
        }
        Object target = lookup(name);
        if (!(target instanceof Context)) {
            throw new NotContextException(name + " is not a context");
        }
        return ((Context) target).list(new CompositeName());
    }

    @Override
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        return list(new CompositeName(name));
    }

    @Override
    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        if (name.isEmpty()) {
            ensureCacheLoaded();
            List<Binding> bindings = new ArrayList<>();
            for (Map.Entry<String, Object> e : cache.entrySet()) {
                bindings.add(new Binding(e.getKey(), e.getValue()));
            }
            return new ListEnumeration<>(bindings);
        }
        Object target = lookup(name);
        if (!(target instanceof Context)) {
            throw new NotContextException(name + " is not a context");
        }
        return ((Context) target).listBindings(new CompositeName());
    }

    @Override
    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        return listBindings(new CompositeName(name));
    }

    // Attributes and schema

    @Override
    public Attributes getAttributes(Name name) throws NamingException {
        return getAttributes(name, null);
    }

    @Override
    public Attributes getAttributes(String name) throws NamingException {
        return getAttributes(new CompositeName(name), null);
    }

    @Override
    public Attributes getAttributes(String name, String[] attrIds) throws NamingException {
        return getAttributes(new CompositeName(name), attrIds);
    }

    /**
     * The empty name: {@link #getLocalAttributes(String[])}. A child: the attributes cached with
     * it, else its own (a directory context's, or a resource's).
     */
    @Override
    public Attributes getAttributes(Name name, String[] attrIds) throws NamingException {
        if (name.isEmpty()) {
            return getLocalAttributes(attrIds);
        }
        ensureCacheLoaded();
        String key = localKey(name);
        if (key == null) {
            Object first = firstComponent(name);
            if (!(first instanceof DirContext)) {
                throw new NotContextException(name.get(0) + " is not a directory context");
            }
            return ((DirContext) first).getAttributes(name.getSuffix(1), attrIds);
        }
        Object child = cached(key);
        Attributes attrs = cachedAttributes.get(key);
        if (attrs != null) {
            return select(attrs, attrIds);
        }
        if (child instanceof DirContext) {
            return ((DirContext) child).getAttributes(new CompositeName(), attrIds);
        }
        if (child instanceof Resource) {
            return select(((Resource) child).getAttributes(), attrIds);
        }
        return new BasicAttributes();
    }

    private static Attributes select(Attributes attrs, String[] attrIds) {
        if (attrIds == null || attrs == null) {
            return attrs == null ? new BasicAttributes() : attrs;
        }
        Attributes selected = new BasicAttributes();
        for (String id : attrIds) {
            Attribute attr = attrs.get(id);
            if (attr != null) {
                selected.put(attr);
            }
        }
        return selected;
    }

    @Override
    public DirContext getSchema(Name name) throws NamingException {
        return getLocalSchema();
    }

    @Override
    public DirContext getSchema(String name) throws NamingException {
        return getLocalSchema();
    }

    // Binding

    /** Caches {@code obj} under the name's string. */
    @Override
    public void bind(Name name, Object obj) throws NamingException {
        bind(name.toString(), obj);
    }

    /** Caches {@code obj} under {@code name}. */
    @Override
    public void bind(String name, Object obj) throws NamingException {
        // A name already bound is silently replaced here, whereas the JNDI Context.bind contract
        // throws NameAlreadyBoundException for it.
        cache.put(name, obj);
        cachedAttributes.remove(name);
    }

    // Environment

    @Override
    public Hashtable<?, ?> getEnvironment() throws NamingException {
        return env;
    }

    @Override
    public void close() throws NamingException {
    }

    // Everything else is not supported

    private static OperationNotSupportedException unsupported(String method) {
        return new OperationNotSupportedException(method + " is not supported by the in-memory catalog folder");
    }

    @Override
    public void rebind(Name name, Object obj) throws NamingException {
        throw unsupported("rebind");
    }

    @Override
    public void rebind(String name, Object obj) throws NamingException {
        throw unsupported("rebind");
    }

    @Override
    public void unbind(Name name) throws NamingException {
        throw unsupported("unbind");
    }

    @Override
    public void unbind(String name) throws NamingException {
        throw unsupported("unbind");
    }

    @Override
    public void rename(Name oldName, Name newName) throws NamingException {
        throw unsupported("rename");
    }

    @Override
    public void rename(String oldName, String newName) throws NamingException {
        throw unsupported("rename");
    }

    @Override
    public void destroySubcontext(Name name) throws NamingException {
        throw unsupported("destroySubcontext");
    }

    @Override
    public void destroySubcontext(String name) throws NamingException {
        throw unsupported("destroySubcontext");
    }

    @Override
    public Context createSubcontext(Name name) throws NamingException {
        throw unsupported("createSubcontext");
    }

    @Override
    public Context createSubcontext(String name) throws NamingException {
        throw unsupported("createSubcontext");
    }

    @Override
    public Object lookupLink(Name name) throws NamingException {
        throw unsupported("lookupLink");
    }

    @Override
    public Object lookupLink(String name) throws NamingException {
        throw unsupported("lookupLink");
    }

    @Override
    public NameParser getNameParser(Name name) throws NamingException {
        throw unsupported("getNameParser");
    }

    @Override
    public NameParser getNameParser(String name) throws NamingException {
        throw unsupported("getNameParser");
    }

    @Override
    public Name composeName(Name name, Name prefix) throws NamingException {
        throw unsupported("composeName");
    }

    @Override
    public String composeName(String name, String prefix) throws NamingException {
        throw unsupported("composeName");
    }

    @Override
    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        throw unsupported("addToEnvironment");
    }

    @Override
    public Object removeFromEnvironment(String propName) throws NamingException {
        throw unsupported("removeFromEnvironment");
    }

    @Override
    public String getNameInNamespace() throws NamingException {
        throw unsupported("getNameInNamespace");
    }

    @Override
    public void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    @Override
    public void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    @Override
    public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    @Override
    public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException {
        throw unsupported("modifyAttributes");
    }

    @Override
    public void bind(Name name, Object obj, Attributes attrs) throws NamingException {
        throw unsupported("bind with attributes");
    }

    @Override
    public void bind(String name, Object obj, Attributes attrs) throws NamingException {
        throw unsupported("bind with attributes");
    }

    @Override
    public void rebind(Name name, Object obj, Attributes attrs) throws NamingException {
        throw unsupported("rebind");
    }

    @Override
    public void rebind(String name, Object obj, Attributes attrs) throws NamingException {
        throw unsupported("rebind");
    }

    @Override
    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        throw unsupported("createSubcontext");
    }

    @Override
    public DirContext createSubcontext(String name, Attributes attrs) throws NamingException {
        throw unsupported("createSubcontext");
    }

    @Override
    public DirContext getSchemaClassDefinition(Name name) throws NamingException {
        throw unsupported("getSchemaClassDefinition");
    }

    @Override
    public DirContext getSchemaClassDefinition(String name) throws NamingException {
        throw unsupported("getSchemaClassDefinition");
    }

    @Override
    public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes,
                                                  String[] attributesToReturn) throws NamingException {
        throw unsupported("search");
    }

    @Override
    public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes,
                                                  String[] attributesToReturn) throws NamingException {
        throw unsupported("search");
    }

    @Override
    public NamingEnumeration<SearchResult> search(Name name, Attributes matchingAttributes)
            throws NamingException {
        throw unsupported("search");
    }

    @Override
    public NamingEnumeration<SearchResult> search(String name, Attributes matchingAttributes)
            throws NamingException {
        throw unsupported("search");
    }

    @Override
    public NamingEnumeration<SearchResult> search(Name name, String filter, SearchControls cons)
            throws NamingException {
        throw unsupported("search");
    }

    @Override
    public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons)
            throws NamingException {
        throw unsupported("search");
    }

    @Override
    public NamingEnumeration<SearchResult> search(Name name, String filterExpr, Object[] filterArgs,
                                                  SearchControls cons) throws NamingException {
        throw unsupported("search");
    }

    @Override
    public NamingEnumeration<SearchResult> search(String name, String filterExpr, Object[] filterArgs,
                                                  SearchControls cons) throws NamingException {
        throw unsupported("search");
    }

    /** An enumeration over a fixed list. */
    private static final class ListEnumeration<T> implements NamingEnumeration<T> {
        private final Iterator<T> it;

        ListEnumeration(List<T> items) {
            this.it = items.iterator();
        }

        @Override
        public T next() {
            return it.next();
        }

        @Override
        public boolean hasMore() {
            return it.hasNext();
        }

        @Override
        public void close() {
        }

        @Override
        public boolean hasMoreElements() {
            return it.hasNext();
        }

        @Override
        public T nextElement() {
            return it.next();
        }
    }
}
