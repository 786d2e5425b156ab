<html><body><p>Demo web module</p></body></html>
