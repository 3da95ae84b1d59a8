/*
 * MINA handler that sets up per-connection HTTP processing and turns session events into context
 * notifications. sessionCreated sets the reader idle time, stores a 100-slot request pipeline
 * under PIPELINE and appends a pipeline filter plus one adapter per container service filter to
 * the session chain. Incoming contexts take a pipeline slot before they go further, and its
 * messageReceived is empty, so the filters do all request work. Outgoing writes are handed to the
 * pipeline in filterWrite, and the listener installed at session open forwards each context the
 * pipeline releases. Close and idle events reach the context stored under CURRENTCONTEXT, and
 * exceptions become error responses committed through it.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.hs.common.DefaultHttpRequest;
import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.common.HttpVersion;
import org.beltavex.ixdavia.rt.hs.common.MutableHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.codec.HttpRequestDecoderException;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceFilter;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.pipeline.RequestPipeline;
import org.beltavex.ixdavia.rt.hs.server.pipeline.RequestPipelineListener;
import org.beltavex.ixdavia.rt.hs.server.pipeline.StandardRequestPipeline;
import org.beltavex.ixdavia.rt.hs.server.transport.mina.HttpIoHandler;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ATFHttpServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.HttpServiceFilterAdapter;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.AttributeKey;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.DefaultWriteRequest;
import org.apache.mina.core.write.WriteRequest;
import org.apache.mina.filter.codec.ProtocolDecoderException;

public class ATFWSHttpIoHandler extends IoHandlerAdapter implements HttpIoHandler {
	private static final Logger Log = LoggerFactory.getLogger(ATFWSHttpIoHandler.class);

    /**
     * Session attribute in which HttpServiceContext objects are stored
     */
    public static final AttributeKey CURRENTCONTEXT = new AttributeKey(ATFWSHttpIoHandler.class, "currentContext");
    /**
     * Session attribute in which RequestPipeline objects are stored
     */
    public static final AttributeKey PIPELINE = new AttributeKey(ATFWSHttpIoHandler.class, "pipeLine");

    /**
     * Default reader idle time of a session
     */
    private static final int DEFAULT_IDLE_TIME = 30000;

    /**
     * The number of outstanding (unserviced) requests allowed against a single connection
     */
    private static final int DEFAULT_PIPELINE = 100;

    private final ServiceContainer container;

    /**
     * Passed unchanged to setIdleTime for READER_IDLE, so setReadIdleTime affects only sessions
     * created after the call.
     */
    private int readIdleTime = DEFAULT_IDLE_TIME;
    
    /**
     * The container is fixed here, and its service filters are read again for each new session.
     */
    public ATFWSHttpIoHandler(ServiceContainer container) {
        this.container = container;
    }

    public void setContainer(ServiceContainer container) {
       // Only logs a warning. The argument is ignored because the container field is final.
       Log.warn("Can ont set the ServiceContainer twice!");
    }

    public void sessionCreated(final IoSession session) throws Exception {
        session.getConfig().setIdleTime(IdleStatus.READER_IDLE, readIdleTime);

        // Create the client specific request pipeline and store it
        RequestPipeline pipeline = new StandardRequestPipeline(DEFAULT_PIPELINE);
        session.setAttribute(PIPELINE, pipeline);
        // add pipeline filter
        session.getFilterChain().addLast("pipelineFilter", new RequestPipelineAdapter(pipeline));
        // add one filter per service filter of the container

       int i=0;
       for(HttpServiceFilter serviceFilter:container.getServiceFilters()){
    	  // Adapters are named "httpServiceFilter.0", "httpServiceFilter.1" and so on, in the
    	  // order the container returns its filters.
    	  session.getFilterChain().addLast("httpServiceFilter."+(i++), new HttpServiceFilterAdapter(serviceFilter));
       }
        Log.debug("Session created: {}", session.getRemoteAddress());
    }

    public void sessionOpened(IoSession session) throws Exception {
        Log.debug("Session opened: {}", session.getRemoteAddress());
    }


    public void sessionClosed(IoSession session) throws Exception {
        Log.debug("Session closed: {}", session.getRemoteAddress());
        ATFHttpServiceContext currentCT = (ATFHttpServiceContext) session.getAttribute(CURRENTCONTEXT);
        if (currentCT != null) {
            currentCT.fireClientDisconnected();
        }
    }

    public void sessionIdle(final IoSession session, IdleStatus status) throws Exception {
       // Acts only once at least one idle period has been counted for this status.
       if (session.getIdleCount(status) >= 1) {
            ATFHttpServiceContext currentCT = (ATFHttpServiceContext) session.getAttribute(CURRENTCONTEXT);
            Log.debug("Session idle detected on context {} with idleType {}", currentCT, status);
            if (currentCT != null) {
                // only reader or both idle states are reported to the context
                if (IdleStatus.BOTH_IDLE == status || IdleStatus.READER_IDLE == status) {
                    currentCT.fireClientIdle(session.getLastReaderIdleTime(), session.getReaderIdleCount());
                }
            } else {
                // we're not reading a request, so when the last request we were given is
                // done, we should close the pipeline, then close anyhow.
                Log.debug("Idled with no current request. Scheduling closure when pipeline empties");
                RequestPipeline pipeline = (RequestPipeline) session.getAttribute(PIPELINE);
                // With no request in progress, closing waits until every outstanding response has
                // left the pipeline. close(false) then lets queued writes flush.
                pipeline.runWhenEmpty(new Runnable() {
                    public void run() {
                        Log.debug("Pipeline empty after idle. Closing session: {}",
                                session.getRemoteAddress());
                        session.close(false);
                    }
                });
            }
        }
    }

    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        MutableHttpResponse response = null;
        // Decoder failures keep the session open so that a reply can be sent, with the status from
        // HttpRequestDecoderException or 400 otherwise.
        if (cause instanceof ProtocolDecoderException) {
            // do not close the session, as we can send a reply
            HttpResponseStatus status;
            if (cause instanceof HttpRequestDecoderException) {
                status = ((HttpRequestDecoderException) cause).getResponseStatus();
            } else {
                status = HttpResponseStatus.BAD_REQUEST;
            }
            Log.warn("Bad request: {}", session.getRemoteAddress(), cause);
            response = new DefaultHttpResponse();
            response.setProtocolVersion(HttpVersion.HTTP_1_1);
            response.setStatus(status);
        } else if (cause instanceof IOException) {
            Log.warn("IOException on HTTP connection", cause);
            // close the session - no point writing a response to a session which may not exist
            session.close(false);
        } else {
            response = new DefaultHttpResponse();
            response.setProtocolVersion(HttpVersion.HTTP_1_1);
            response.setStatus(HttpResponseStatus.INTERNAL_SERVER_ERROR);
            Log.error("Unexpected exception from a service : " + session.getRemoteAddress(), cause);
        }

        // commitResponse needs a context, so if no request was in progress a placeholder with an
        // empty request is created and stored.
        if (response != null) {
            HttpServiceContext context = (ATFHttpServiceContext) session.getAttribute(CURRENTCONTEXT);
            if (context == null) {
                context = new ATFHttpServiceContext(session, new DefaultHttpRequest(), container);
                session.setAttribute(CURRENTCONTEXT, context);
            }
            context.commitResponse(response);
        }
        
    }

    /**
     * Left empty because requests are handled by the filters added in sessionCreated.
     */
    public void messageReceived(IoSession session, Object message) throws Exception {
        
    }

    public void messageSent(IoSession session, Object message) throws Exception {
        
    }
    
    
    public void setReadIdleTime(int readIdleTime) {
      this.readIdleTime=readIdleTime;
    }

    private class RequestPipelineAdapter extends IoFilterAdapter {
        private final RequestPipeline pipeline;

        public RequestPipelineAdapter(RequestPipeline pipeline) {
            this.pipeline = pipeline;
        }

        @Override
        public void sessionOpened(final IoFilter.NextFilter nextFilter, final IoSession session) {
        	   // Installed at open so that each context the pipeline releases is sent on as a
        	   // write request carrying the future saved in filterWrite.
        	   pipeline.setPipelineListener(new RequestPipelineListener() {
               public void responseReleased(HttpServiceContext context) {
                    nextFilter.filterWrite(
                            session,
                            new DefaultWriteRequest(context,
                            		((ATFHttpServiceContext)context).getWriteFuture()));
               }
           });
        	   nextFilter.sessionOpened(session);
        }
        
        @Override
        public void messageReceived(IoFilter.NextFilter nextFilter, IoSession session, Object message) throws Exception {
            HttpServiceContext context = (HttpServiceContext) message;
            // addRequest refuses once the pipeline is full, and the request is then answered with
            // 503 and not passed on.
            if (pipeline.addRequest(context)) {
                if (Log.isDebugEnabled()) {
                    Log.debug("Allocated slot in request pipeline");
                }
                nextFilter.messageReceived(session, message);
            } else {
                Log.warn("Could not allocate room in the pipeline for request");
                // 503 SERVICE_UNAVAILABLE
                handleReadFailure(context, HttpResponseStatus.SERVICE_UNAVAILABLE, "Pipeline full", session);
            }
        }

        /**
         * Writes are not forwarded here. The context is parked with the pipeline and sent through
         * the listener once released, still with its original future.
         */
        public void filterWrite(IoFilter.NextFilter nextFilter, IoSession session, WriteRequest writeRequest) throws Exception {
            // keep the write future and hand the context back to the pipeline
        	ATFHttpServiceContext context = (ATFHttpServiceContext)writeRequest.getMessage();
        	context.setWriteFuture(writeRequest.getFuture());
        	pipeline.releaseResponse(context);
        }

        private void handleReadFailure(HttpServiceContext context, HttpResponseStatus status, String message, IoSession session) {
            Log.info("Failed to handle client {} request. Reason: {}",
                    session.getRemoteAddress(), status);
            MutableHttpResponse response = new DefaultHttpResponse();
            response.setStatusReasonPhrase(message);
            response.setStatus(status);
            // The refused context never entered the pipeline, so its response is committed
            // directly.
            context.commitResponse(response);
        }
    }
	
}
