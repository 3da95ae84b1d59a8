package cn.org.beltavex.sdp.repository.mining.task.graphrewriting;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

/**
 * XMPP client that sends a message to a person and waits for a reply that matches a pattern.
 */
public class HumanService {

    private XMPPConnection conn;
    private static HumanService instance = null;

    private String chatUser;

    /**
     * Initially create the HumanService, send the userName and passwd to
     * Server and then connect to XMPP server.
     * 
     * @param userName
     *            Human User name configured in Google Talk or other XMPP
     *            servers
     * @param passwd
     *            Password of the user name
     */
    public HumanService(String userName, String passwd) {
        this(userName, passwd, "localhost", 5222, "localhost");
    }

    /**
     * Connects as the user to the XMPP server on the host and port, whose service (domain) is
     * the one given.
     */
    public HumanService(String userName, String passwd, String host, int port, String service) {
        ConnectionConfiguration connectionConfiguration = new ConnectionConfiguration(
                host, port, service);
        conn = new XMPPConnection(connectionConfiguration);
        try {
            conn.connect();
            if (conn.isConnected()) {
                // Login is skipped if not connected, and a failure is only printed, so later chat
                // calls may act on a connection that is not logged in.
                conn.login(userName, passwd);
            }
        } catch (XMPPException e1) {
            System.out.println("can not connect the XMPP server!");
            e1.printStackTrace();
        }
        // Set even when connecting failed; each new instance replaces the previous one.
        instance = this;
    }

    /**
     * Return the most recently created HumanService instance.
     * 
     * @return the HumanService instance, or null if none was created
     */
    public static HumanService getInstance() {
        return instance;
    }

    /**
     * @param to
     *            User Name that this computer user want to talk with
     * @param message
     *            Message sent to user with user name {@code to}
     * @param patternStr
     *            Regular Expression String which used to match message from
     *            human. If the user message don't match it, this chat will be
     *            set timeout.
     * @param timeout
     *            waiting time out
     * @return user response
     */
    public String chat(String to, String message, String patternStr,
            long timeout) {
        // Holds up to 10 replies; when it is full, put blocks the listener thread until chat
        // polls.
        final ArrayBlockingQueue<String> queue = new ArrayBlockingQueue<String>(
                10);
        Chat chat = conn.getChatManager().createChat(to,
                new MessageListener() {
                    @Override
                    public void processMessage(Chat chat, Message message) {
                        try {
                            queue.put(message.getBody());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
        String response = "";
        try {
            PatternCompiler compiler = new Perl5Compiler();
            PatternMatcher matcher = new Perl5Matcher();
            Pattern pattern = compiler.compile(patternStr);

            chat.sendMessage(message);
            long startTime = System.currentTimeMillis();
            response = queue.poll(100, TimeUnit.MILLISECONDS);
            // Non-matching replies are thrown away. Polls every 100 ms until a reply matches or
            // the timeout in ms is over; the last poll can make the wait up to about 100 ms
            // longer, and on timeout this returns the last reply polled, which may be null.
            while ((response == null || !matcher.matches(response, pattern))
                    && System.currentTimeMillis() - startTime < timeout) {
                response = queue.poll(100, TimeUnit.MILLISECONDS);
            }
            return response;
        } catch (XMPPException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (MalformedPatternException e) {
            e.printStackTrace();
        }

        // Reached only after an exception; holds "" or whatever was polled before the failure.
        return response;
    }

    /**
     * @param to
     *            User Name that this computer user want to talk with
     * @param message
     *            Message sent to user with user name {@code to}
     * @param patternStr
     *            Regular Expression String which used to match message from
     *            human. If the user message don't match it, this chat will be
     *            set timeout including waiting time out.
     * @return user response
     */
    public String chat(String to, String message, String patternStr) {
        // Waits 60000 ms, which is one minute.
        return chat(to, message, patternStr, 60000);
    }

    /**
     * @param message
     *            Message sent to default user
     * @param patternStr
     *            Regular Expression String which used to match message from
     *            human. If the user message don't match it, this chat will be
     *            set timeout,including waiting time out.
     * @return user response
     */
    public String chat(String message, String patternStr) {
        // Uses chatUser, which stays null until setChatUser is called.
        return chat(chatUser, message, patternStr, 60000);
    }

    /**
     * Return default user name
     * 
     * @return User Name
     */
    public String getChatUser() {
        return chatUser;
    }

    /**
     * Set default user name
     * 
     * @param chatUser
     *            User Name
     */
    public void setChatUser(String chatUser) {
        this.chatUser = chatUser;
    }

}
