package com.ibm.websphere.samplesgallery.gallerymenu;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Generates the HTML for the navagation portion of the Sample Gallery.
 */
public class GalleryMenu extends HttpServlet
{
    /**
     * Constructor.
     */
    public GalleryMenu()
    {
        super();
    }

    /**
     * @param req the HttpServletRequest passed by the server.
     * @param res the HttpServletResponse passed by the server.
     * @throws ServletException if error occured during request processing.
     * @throws IOException if error occured during request processing.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        processRequest(req, res);
    }

    /**
     * @param req the HttpServletRequest passed by the server.
     * @param res the HttpServletResponse passed by the server.
     * @throws ServletException if error occured during request processing.
     * @throws IOException if error occured during request processing.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        processRequest(req, res);
    }

    /**
     * @param req the HttpServletRequest passed by the server.
     * @param resp the HttpServletResponse passed by the server.
     * @throws ServletException if error occured during request processing.
     * @throws IOException if error occured during request processing.
     */
    public void processRequest(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
    {
        MenuViewer menuViewer = null;
        HttpSession httpSession = req.getSession(false);
        String localeName = req.getHeader("ACCEPT-LANGUAGE");
        
		
		String refresh = req.getParameter("refresh");
        
        if (httpSession == null)
        {
            httpSession = req.getSession();
        } // if
        
        // A new MenuViewer, which reloads the properties file, is built when the session has none
        // or the request has refresh=true in any case. Otherwise the stored viewer is reused, so
        // expand and collapse state survives between requests.
        if ((httpSession.getAttribute("MenuViewer") == null) || ((refresh != null) && (refresh.equalsIgnoreCase("true"))))
        {
            menuViewer  = new MenuViewer();
            httpSession.setAttribute("MenuViewer", menuViewer);
        } // if
		else
		{
			String actionId = req.getParameter("id");
			menuViewer = (MenuViewer)httpSession.getAttribute("MenuViewer");
            
			// The id parameter is a MenuNode key. It toggles a node only on a request that reuses
			// the session's viewer, never on one that just built a new viewer.
			if (actionId != null)
            {
				menuViewer.toggleVisible(actionId);
			} // if
		} // else

		// No Accept-Language header: fall back to English
		if (localeName == null)
		{
			localeName = "en";
		}

		String charset = new String();
        
		// The charset is chosen from the raw header prefix, so only the first language listed
		// counts here. For example, "zh-CN,en;q=0.5" gives gb2312, while "en,ja" gives ISO-8859-1.
		if ((localeName.startsWith("zh-CN")) || (localeName.startsWith("zh-cn")))
		{
			charset="gb2312";
		}
	    else if ((localeName.startsWith("zh-TW")) || (localeName.startsWith("zh-tw")))
		{
			charset="big5";
		}
	    else if ((localeName.startsWith("ja")))
		{
			charset="Shift_JIS";
		}
	    else if ((localeName.startsWith("ko")))
		{
			charset="euc-kr";
		}
		else if ((localeName.startsWith("cs")) || (localeName.startsWith("ru")))
		{
			charset = "UTF-8";
		}
        else if ((localeName.startsWith("hu")) || (localeName.startsWith("pl")))
		{
			charset="ISO-8859-2";
		}
		else
		{
			charset="ISO-8859-1";
		}
		

		charset = "text/html; charset="+charset;
		resp.setContentType(charset);
		PrintWriter pw = resp.getWriter();

		// getAsHTML parses the same header again to pick the content directory and the resource
		// bundles.
		String htmlMenu = menuViewer.getAsHTML(localeName);
		
		pw.println(htmlMenu);
    } // processRequest
} // GalleryMenu
