/*
 * Ant task that rewrites a prefuse Graph taken from the project reference named by srcID and
 * registers it again under destID. Nested rule elements come from createRule. Each Rule holds
 * replace, where and with expressions, given as attributes with ${} properties expanded or parsed
 * from a sectioned file. execute initialises GraphFunctionExpression and opens a HumanService with
 * the XMPP settings; that constructor also records the instance that HumanService.getInstance
 * returns. Under the sequence strategy, execute then applies every rule to every matching node.
 * srcID must be set before execute, otherwise the graph is null.
 */
package cn.org.beltavex.sdp.repository.mining.task.graphrewriting;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.util.FileUtils;

import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.data.expression.GraphFunctionExpression;
import prefuse.data.expression.parser.ExpressionParser;

public class GraphRewriting extends Task {

    private static final String STRATEGY_RANDOM = "random";
    private static final String STRATEGY_SEQUENCE = "sequence";
    private static final String STRATEGY_HUMAN = "human";
    private static final String VALUE = "value";

    /**
     * The Graph to rewrite
     */
    private Graph g = null;
    /**
     * The identifier of the Graph stored to the project.
     */
    private String destID = "graph";

    /* rewriting stretegy */
    private String stretegy = STRATEGY_SEQUENCE;

    /**
     * Node column whose value isMatch compares, ignoring case, with a rule's replace text.
     */
    private String key = "label";

    /* XMPP server of the person asked, and the account */
    private String host = "localhost";
    /**
     * Standard XMPP client port, used together with host and service to build the HumanService
     * connection.
     */
    private int port = 5222;
    private String service = "localhost";
    private String userName = "demo-user";
    private String password = "CHANGE_ME";
    private String chatUser = "chat.user@mail.example";

    private Map<String, Node> nodeMap = new HashMap<String, Node>();

    private Vector<Rule> rules = new Vector<Rule>();

    /**
     * The reference is resolved when Ant sets the attribute, so the Graph must already be
     * registered in the project at that point.
     */
    public void setSrcID(String key) {
        Object ref = getProject().getReference(key);
        if (ref != null && (ref instanceof Graph)) {
            this.g = (Graph) ref;
        } else {
            throw new BuildException("invalid src reference: " + key);
        }
    }

    public void setDestID(String destID) {
        this.destID = destID;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setChatUser(String chatUser) {
        this.chatUser = chatUser;
    }

    /* strategy rule configure start */
    public Rule createRule() {
        // Rules are kept in creation order, which is the order execute tries them on each pass.
        Rule rule = new Rule();
        rules.addElement(rule);
        return rule;
    }

    /* Rewriting rule configure */
    public class Rule {
        String name;
        String replace;
        String where;
        String with;

        private File srcFile = null;
        private String encoding = null;

        /**
         * Loading happens at once, so an encoding only applies if it is set before srcFile; a
         * loaded file also overwrites any replace, where or with values set earlier.
         */
        public final void setSrcFile(File srcFile) {
            this.srcFile = srcFile;
            if (srcFile != null) {
                load();
            }
            System.out.println("load rule " + this);
        }

        public final void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public void setName(String rulename) {
            this.name = rulename;
        }

        /**
         * replaceProperties expands ${...} references to project properties before the text is
         * stored.
         */
        public void setReplace(String sql) {
            this.replace = getProject().replaceProperties(sql);
        }

        public void setWhere(String sql) {
            this.where = getProject().replaceProperties(sql);
        }

        public void setWith(String sql) {
            this.with = getProject().replaceProperties(sql);
        }

        Node getTargetNode() {
            return nodeMap.get(replace);
        }

        public final void load() throws BuildException {
            FileInputStream fis = null;
            BufferedInputStream bis = null;
            InputStreamReader isr = null;

            log("loading " + srcFile, 3);
            try {

                // A zero length skips reading, leaving an empty string so parse is not called and
                // the rule keeps its previous fields.
                long filelength = srcFile.length();
                log("file size = " + filelength, 4);
                int filesize = (int) filelength;
                fis = new FileInputStream(srcFile);
                bis = new BufferedInputStream(fis);
                if (encoding == null) {
                    isr = new InputStreamReader(bis);
                } else {
                    isr = new InputStreamReader(bis, encoding);
                }
                String rulecontent = "";
                if (filesize != 0) {
                    rulecontent = FileUtils.readFully(isr);
                }
                if (rulecontent != null && rulecontent.length() > 0) {
                    parse(rulecontent);
                    log("load rule from " + rulecontent.length()
                            + " characters", 3);
                    log("rule := " + this, 4);
                }

            } catch (IOException ex) {
                String msg = "Unable to load file: " + ex.toString();
                // Wraps the I/O failure with the task location so Ant reports where the rule was
                // declared.
                throw new BuildException(msg, ex, getLocation());
            } catch (BuildException ex) {
                throw ex;
            } finally {
                // Closing the file stream releases the file handle; the wrapping reader and buffer
                // hold no other resource.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException ex) {
                }
            }
        }

        /**
         * parse strategy rule text, use /n split to get key value which then
         * should be stored to private member value
         * 
         * @param text
         *            a string with strategy rule infomation.
         */
        public void parse(String text) {
            int i = 0;
            /* replace , where , with */
            String rulebody[] = text.split("\n");
            String section = "";
            // Resetting all four fields makes the file content replace any values set by
            // attributes.
            name = "";
            replace = "";
            where = "";
            with = "";
            for (i = 0; i < rulebody.length; i++) {
                // Lower-cased only for the comment and header tests; content is taken from the
                // original line so expression case is kept.
                String line = rulebody[i].trim().toLowerCase();
                if (line.startsWith("#")) {
                } else if ((line.equals("rule:") && section.equals("")) ||
                        (line.equals("replace:") && section.equals("rule:")) ||
                        (line.equals("where:") && section.equals("replace:")) ||
                        (line.equals("with:") && section.equals("where:"))) {
                    section = line;
                } else if (section.equals("rule:")) {
                    name += rulebody[i].trim();
                } else if (section.equals("replace:")) {
                    replace += rulebody[i].trim();
                } else if (section.equals("where:")) {
                    where += rulebody[i].trim();
                } else if (section.equals("with:")) {
                    with += rulebody[i].trim();
                }
            }
        }

        /**
         * Clears expression variables, then requires the node's key column to equal replace
         * ignoring case before parsing and evaluating the where expression on the node; where is
         * parsed again on every call.
         */
        boolean isMatch(Node node) {
            GraphFunctionExpression.clearVar();
            if (!node.getString(key).equalsIgnoreCase(replace))
                return false;
            return ExpressionParser.parse(where).getBoolean(node);
        }

        public void rewrite(Node node) {
            GraphFunctionExpression.clearVar();
            with.replaceAll("\n", "");
            // Each ";"-separated piece is parsed as its own expression and evaluated against the
            // node for its effects; for example "a;b" evaluates two expressions in order.
            String sps[] = with.split(";");
            for (int i = 0; i < sps.length; i++) {
                System.out.println(sps[i]);
                Object obj = ExpressionParser.parse(sps[i]).get(node);
                System.out.println(obj + "");
            }
        }

        @Override
        public String toString() {
            return "rule " + name + " replace {" + replace + "} where {"
                    + where + "} with {" + this.with + "}";
        }
    }

    /* strategy rule configure end */
    public void execute() throws BuildException {

        // Must run before any rule expression is parsed or evaluated.
        GraphFunctionExpression.init();

        // A failed connection is only printed in the constructor, so execution continues without a
        // logged-in session.
        new HumanService(userName, password, host, port, service).setChatUser(chatUser);
        if (stretegy.equals(STRATEGY_SEQUENCE)) {
            // Passes over all rules and nodes repeat until one full pass finds no match, so each
            // rule's rewrite must stop the node from matching for the loop to end.
            boolean dead = false;
            while (!dead) {
                dead = true;
                for (int k = 0; k < rules.size(); k++) {
                    Rule rule = (Rule) rules.elementAt(k);
                    // A fresh node iterator per rule sees the graph as left by the rules applied
                    // before it in the same pass.
                    Iterator iter = g.nodes();
                    while (iter.hasNext()) {
                        Node node = (Node) iter.next();
                        if (rule.isMatch(node)) {
                            dead = false;
                            System.out.println("matched rule: " + rule);
                            rule.rewrite(node);
                        }
                    }
                }
            }
        } else if (stretegy.equals(STRATEGY_RANDOM)) {

        } else if (stretegy.equals(STRATEGY_HUMAN)) {

        }
        // Registers the same Graph object, rewritten in place, under destID, so srcID and destID
        // refer to one graph.
        getProject().addReference(destID, g);
    }
}
