/*
 * Runs a TCP listener that accepts connections forever, numbers them from 1 and hands each to its
 * own ConnectionThread; an exception ends the loop and is printed.
 */
package org.beltavex.ixdavia.rt.xnotification.client.util;

import java.net.ServerSocket;
import java.net.Socket;

public class MiniServer {

	public void startListen(int PORT) {
		ServerSocket server = null;
		Socket client = null;
		int i = 1;
		try {
			server = new ServerSocket(PORT);
			System.out.println("Notification consumer is listening on port "
					+ server.getLocalPort());
			while (true) {
				client = server.accept();
				// A 2000 ms read timeout, so a silent peer cannot block its thread forever.
				client.setSoTimeout(2000);
				new ConnectionThread(client, i++).start();
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public static void main(String args[]) {
		MiniServer mini = new MiniServer();
		mini.startListen(8095);
	}

}
