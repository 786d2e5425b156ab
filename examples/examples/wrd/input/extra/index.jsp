<html><body><p>Extra web module</p></body></html>
